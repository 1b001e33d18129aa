/*
 * Shows the prompt for configuring a device's network again. Intent extras are copied into
 * paramsMap in onBeforeCreate, and a ConfigNetFragmentReDist fills the shared container.
 * onClickReDist routes to "device_config_network_1" with those same params and then closes this
 * screen. The layout, title, back button and right button are wired the same way as in the other
 * configuration activities.
 */
package com.allavio.bone.device.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.allavio.bone.device.R;
import com.allavio.bone.device.fragment.BaseConfigNetFragment;
import com.allavio.bone.device.fragment.ConfigNetFragmentReDist;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.HashMap;

public class DeviceCNReDistNetActivity extends BaseMallActivity {
    private EpetTextView mTitleView;
    /**
     * Filled once from the intent and passed unchanged to the router, so the next configuration
     * page gets whatever putParamsByIntent copied.
     */
    private final HashMap<String, String> paramsMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.device_common_config_net_1_activity_layout;
    }

    @Override
    public void onRightPressed(View view) {
        super.onRightPressed(view);
        ViewClickUtils.goTarget(SystemConfig.APP_CONFIGS.getKefuTargetJjd(), this);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if(mTitleView != null){
            // mTitleView is null until initViews, so a title set before then reaches only the base
            // class.
            mTitleView.setText(title);
        }
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Runs before initViews, so the map is filled before any click can reach onClickReDist.
        JSONHelper.putParamsByIntent(paramsMap, getIntent());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        findViewById(R.id.device_config_net_back).setOnClickListener(this::onBackPressed);
        findViewById(R.id.device_config_net_kf).setOnClickListener(this::onRightPressed);
        mTitleView = findViewById(R.id.device_config_net_title);
        showFragment(ConfigNetFragmentReDist.newInstance());
    }

    private void showFragment(BaseConfigNetFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        super.removeFragment(fragmentManager, "device_config_net_fragment");
        // commitAllowingStateLoss avoids an exception if the transaction runs after state has been
        // saved.
        fragmentManager.beginTransaction().add(R.id.device_config_net_fragment, fragment, "device_config_net_fragment").commitAllowingStateLoss();
    }

    /**
     * Finishes right after routing, so the new configuration flow takes this screen's place
     * instead of stacking on top of it.
     */
    public void onClickReDist(View view) {
        EpetRouter.goPage(getContext(), "device_config_network_1", paramsMap);
        finish();
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

}
