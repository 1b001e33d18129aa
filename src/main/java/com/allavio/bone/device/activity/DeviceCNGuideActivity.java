/*
 * First step of device network configuration. The presenter reads its parameters from the intent
 * in onBeforeCreate, and a guide fragment fills the shared container. When the guide's next button
 * is pressed, a known device code goes straight to the presenter's request for a configuration
 * target. Otherwise a scan fragment replaces the guide, and its button starts a code scan typed
 * "device" with "type" set to "dis_network". DeviceCNConfigActivity closes this activity once it
 * has set itself up.
 */
package com.allavio.bone.device.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.allavio.bone.device.R;
import com.allavio.bone.device.fragment.BaseConfigNetFragment;
import com.allavio.bone.device.fragment.ConfigNetFragmentGuide;
import com.allavio.bone.device.fragment.ConfigNetFragmentScan;
import com.allavio.bone.device.fragment.activity.IConfigNetGuideActivity;
import com.allavio.bone.device.mvp.DeviceCNGuidePresenter;
import com.allavio.bone.device.mvp.contract.IDeviceCNGuideView;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.event.ScanCodeSupport;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetTextView;

public class DeviceCNGuideActivity extends BaseMallActivity implements IDeviceCNGuideView, IConfigNetGuideActivity {
    /**
     * Created eagerly and returned by createPresenter, so onBeforeCreate and the click handlers
     * use the same instance the base class holds.
     */
    private final DeviceCNGuidePresenter presenter = new DeviceCNGuidePresenter();
    /**
     * One scan helper is reused, and its scan type and params are set again before every
     * startScan.
     */
    private final ScanCodeSupport scanCodeSupport = new ScanCodeSupport();
    private EpetTextView mTitleView;

    @Override
    protected int getLayoutId() {
        return R.layout.device_common_config_net_1_activity_layout;
    }

    @Override
    public DeviceCNGuidePresenter createPresenter() {
        return presenter;
    }

    @Override
    public void onRightPressed(View view) {
        super.onRightPressed(view);
        ViewClickUtils.goTarget(SystemConfig.APP_CONFIGS.getKefuTargetJjd(), this);
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Runs in onBeforeCreate, so the parameters are in place before onClickGuideNext asks
        // hasDeviceCode.
        presenter.initParams(getIntent());
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // mTitleView is null until initViews, so a title set earlier reaches only the base class.
        if(mTitleView != null){
            mTitleView.setText(title);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        findViewById(R.id.device_config_net_back).setOnClickListener(this::onBackPressed);
        findViewById(R.id.device_config_net_kf).setOnClickListener(this::onRightPressed);
        mTitleView = findViewById(R.id.device_config_net_title);
        showFragment(ConfigNetFragmentGuide.newInstance());
    }

    /**
     * Uses the same remove-by-tag then add as the configuration activity, but keeps no reference,
     * since no callbacks are routed to fragments here.
     */
    private void showFragment(BaseConfigNetFragment fragment){
        FragmentManager fragmentManager = getSupportFragmentManager();
        super.removeFragment(fragmentManager, "device_config_net_fragment");
        fragmentManager.beginTransaction().add(R.id.device_config_net_fragment, fragment, "device_config_net_fragment").commitAllowingStateLoss();
    }

    @Override
    public void onClickGuideNext(View view) {
        // With a device code already known, the scan step is skipped entirely.
        if(presenter.hasDeviceCode()){
            presenter.httpGetConfigNetTarget();
        }else{
            showFragment(ConfigNetFragmentScan.newInstance());
        }
    }

    @Override
    public void onClickScanButton(View view) {
        scanCodeSupport.setScanType("device");
        scanCodeSupport.putParams("type", "dis_network");
        scanCodeSupport.startScan(this);
    }

    @Override
    protected void onScanCodeResult(String scanResult) {
        super.onScanCodeResult(scanResult);
        // Only logs the result after the base-class handling; nothing here acts on the scanned
        // text.
        MLog.d("配网页扫码结果："+scanResult);
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isRegisterScanCodeCallBack() {
        return true;
    }


}
