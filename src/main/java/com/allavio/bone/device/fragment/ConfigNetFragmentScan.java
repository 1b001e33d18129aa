/*
 * Scan step of network setup: its one button forwards the click to the host's onClickScanButton.
 * The host is captured in onAttach only when it implements IConfigNetGuideActivity.
 */
package com.allavio.bone.device.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.allavio.bone.device.R;
import com.allavio.bone.device.fragment.activity.IConfigNetGuideActivity;

/**
 * 配网流程搜索设备信息的界面
 */
public class ConfigNetFragmentScan extends BaseConfigNetFragment {
    public static ConfigNetFragmentScan newInstance(){
        return new ConfigNetFragmentScan();
    }

    public ConfigNetFragmentScan(){
        super(NAME_CONFIG_NET_SCAN);
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_config_net_fragment_scan_layout;
    }


    /**
     * Stays null if the host lacks the interface, in which case button clicks are ignored.
     */
    private IConfigNetGuideActivity guideActivity;
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        if(activity instanceof IConfigNetGuideActivity){
            guideActivity = (IConfigNetGuideActivity)activity;
        }
    }
    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        rootView.findViewById(R.id.dcn_fragment_scan_next).setOnClickListener(view -> {
            if(guideActivity != null){
                guideActivity.onClickScanButton(view);
            }
        });
    }
}
