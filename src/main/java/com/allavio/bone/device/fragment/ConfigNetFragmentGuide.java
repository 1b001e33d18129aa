/*
 * Guide step of network setup: loads a top image and gates the Next button on the mCheckXyView
 * toggle. Each tap on the toggle flips its selected state and copies it to Next's enabled state. A
 * Next click goes to the host's onClickGuideNext only when the toggle is selected and the host
 * implements IConfigNetGuideActivity.
 */
package com.allavio.bone.device.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.allavio.bone.device.R;
import com.allavio.bone.device.fragment.activity.IConfigNetGuideActivity;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * 配网流程的向导界面
 */
public class ConfigNetFragmentGuide extends BaseConfigNetFragment {
    public static ConfigNetFragmentGuide newInstance(){
        return new ConfigNetFragmentGuide();
    }

    private EpetImageView mCheckXyView;
    private EpetTextView mNextButton;


    public ConfigNetFragmentGuide(){
        super(NAME_CONFIG_NET_GUIDE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_config_net_fragment_guide_layout;
    }

    /**
     * Set only when the host activity implements IConfigNetGuideActivity; otherwise it stays null
     * and Next clicks do nothing.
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
        EpetImageView imageView = rootView.findViewById(R.id.dcn_fragment_guide_top);
        imageView.loadWebpRes(R.drawable.device_config_net_guide_top, null);
        mCheckXyView = rootView.findViewById(R.id.dcn_fragment_guide_check_xy);
        mNextButton = rootView.findViewById(R.id.dcn_fragment_guide_next);
        // After each tap, Next is enabled exactly while the toggle is selected.
        mCheckXyView.setOnClickListener(view -> {
            mCheckXyView.setSelected(!mCheckXyView.isSelected());
            mNextButton.setEnabled(mCheckXyView.isSelected());
        });
        mNextButton.setOnClickListener(view -> {
            // Next's enabled state is not set here before the first toggle tap, so this check
            // keeps a click inert until the toggle is selected.
            if(mCheckXyView.isSelected()){
                if(guideActivity != null){
                    guideActivity.onClickGuideNext(view);
                }
            }
        });
    }
}
