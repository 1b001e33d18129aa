/*
 * Timeout step of network setup: shows a three-point tip text with "2.4Ghz" coloured in the theme
 * blue, and forwards the retry button to IConfigNetConfigActivity.onClickTimeoutReDist. The host
 * is captured in onAttach only when it implements that interface; otherwise clicks are ignored.
 */
package com.allavio.bone.device.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.allavio.bone.device.R;
import com.allavio.bone.device.fragment.activity.IConfigNetConfigActivity;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * 配网流程过程中因为设备超时重新配网的界面
 */
public class ConfigNetFragmentTimeOut extends BaseConfigNetFragment {
    public static ConfigNetFragmentTimeOut newInstance(){
        return new ConfigNetFragmentTimeOut();
    }

    public ConfigNetFragmentTimeOut(){
        super(NAME_CONFIG_NET_TIMEOUT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_config_net_fragment_time_out_layout;
    }

    /**
     * Null unless the host activity implements IConfigNetConfigActivity.
     */
    private IConfigNetConfigActivity configActivity;
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        if(activity instanceof IConfigNetConfigActivity){
            configActivity = (IConfigNetConfigActivity)activity;
        }
    }
    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        EpetTextView tipView = rootView.findViewById(R.id.dcn_fragment_timeout_tip);
        int blue = ContextCompat.getColor(getContext(), R.color.device_feed_theme_blue);
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder("1、请确保设备处于绿色指示灯闪烁状态（已打开配网模式）");
        ssBuilder.append("\n2、请核对输入的WIFI密码\n3、请核对连接的WIFI频段是否为");
        // Lengths taken just before and after the append bound the span to exactly the six
        // characters of "2.4Ghz"; e.g. a prior length L gives a span from L to L+6.
        int start2 = ssBuilder.length();
        ssBuilder.append("2.4Ghz");
        int end2 = ssBuilder.length();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the text appended next at end2 from taking on the colour.
        ssBuilder.setSpan(new ForegroundColorSpan(blue), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssBuilder.append("（不支持5Ghz和双频合一）");
        tipView.setText(ssBuilder);

        rootView.findViewById(R.id.dcn_fragment_timeout_next).setOnClickListener(this::onClickReConnect);
    }

    private void onClickReConnect(View view) {
        // Checks for null because onAttach leaves configActivity unset under other hosts.
        if(configActivity != null){
            configActivity.onClickTimeoutReDist(view);
        }
    }
}
