/*
 * Reconnect step shown when the device drops off after its Wi-Fi setup; its one button forwards
 * the click to DeviceCNReDistNetActivity.onClickReDist. The host is checked at click time, so no
 * reference to it is kept.
 */
package com.allavio.bone.device.fragment;

import android.os.Bundle;
import android.view.View;

import com.allavio.bone.device.R;
import com.allavio.bone.device.activity.DeviceCNReDistNetActivity;

/**
 * 配网过程中发现设备在WIFI连接后断开，需要重新连接设备的界面
 */
public class ConfigNetFragmentReDist extends BaseConfigNetFragment {
    public static ConfigNetFragmentReDist newInstance(){
        return new ConfigNetFragmentReDist();
    }

    public ConfigNetFragmentReDist(){
        super(NAME_CONFIG_NET_RE_DIST);
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_config_net_fragment_re_dist_layout;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        rootView.findViewById(R.id.dcn_fragment_re_dist_next).setOnClickListener(this::onClickReConnect);
    }

    private void onClickReConnect(View view) {
        // instanceof is false for a null activity, so a click while detached, or under any other
        // host, is ignored.
        if(getActivity() instanceof DeviceCNReDistNetActivity){
            ((DeviceCNReDistNetActivity)getActivity()).onClickReDist(view);
        }
    }
}
