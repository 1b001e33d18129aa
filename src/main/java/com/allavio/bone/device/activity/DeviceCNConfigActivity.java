/*
 * Drives device network configuration as a series of fragments swapped in one container. It starts
 * with Wi-Fi selection, moves to a UDP fragment once the phone joins the device's hotspot, and
 * shows a timeout fragment if configuration stalls. WifiHelper scan and network-change listeners
 * registered in onBeforeCreate are forwarded to whichever fragment is current, and onDestroy
 * removes them. The fragments call back through IConfigNetConfigActivity to store the chosen
 * network, start the hotspot connection, and report timeout or success. On success it opens the
 * device main page and, after a delay, closes both itself and the guide activity.
 */
package com.allavio.bone.device.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.base.library.android.MainThread;
import com.allavio.bone.device.R;
import com.allavio.bone.device.bean.config_net.ConfigTargetData;
import com.allavio.bone.device.fragment.BaseConfigNetFragment;
import com.allavio.bone.device.fragment.ConfigNetFragmentTimeOut;
import com.allavio.bone.device.fragment.ConfigNetFragmentUDP;
import com.allavio.bone.device.fragment.ConfigNetFragmentWifi;
import com.allavio.bone.device.fragment.activity.IConfigNetConfigActivity;
import com.allavio.bone.device.mvp.DeviceCNConfigPresenter;
import com.allavio.bone.device.mvp.contract.IDeviceCNConfigView;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.network.WifiHelper;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetTextView;
import com.milavia.wifi.module.bean.ScanWifiBean;
import com.milavia.wifi.module.bean.ScanWifiGroupBean;
import com.milavia.wifi.module.enumeration.ConnectionErrorCode;
import com.milavia.wifi.module.interfase.OnNetStateChangeListener;
import com.milavia.wifi.module.interfase.OnWifiScanListCallBack;
import com.milavia.wifi.module.interfase.WifiConnectionCallback;

import java.util.List;

public class DeviceCNConfigActivity extends BaseMallActivity implements IDeviceCNConfigView, IConfigNetConfigActivity, OnWifiScanListCallBack, OnNetStateChangeListener {
    /**
     * Created eagerly and returned by createPresenter, so the base class and this activity share
     * one instance.
     */
    private final DeviceCNConfigPresenter presenter = new DeviceCNConfigPresenter();
    /**
     * Read in onBeforeCreate, and the activity finishes when it is missing; onClickTimeoutReDist
     * reads its device code without another check.
     */
    private ConfigTargetData configTargetData;
    private EpetTextView mTitleView;
    /**
     * Holds the fragment last passed to showFragment, so scan and network callbacks can be routed
     * by its runtime type.
     */
    private BaseConfigNetFragment configNetFragment;
    /**
     * Stored by the Wi-Fi fragment through onSelectWIFI and read back through getWifiGroupBean; it
     * is null until a network is chosen.
     */
    private ScanWifiGroupBean wifiGroupBean;
    @Override
    protected int getLayoutId() {
        return R.layout.device_common_config_net_1_activity_layout;
    }

    @Override
    public DeviceCNConfigPresenter createPresenter() {
        return presenter;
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
            mTitleView.setText(title);
        }
    }


    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Here the stored object must already be a ConfigTargetData; a JSONObject under the key is
        // not parsed as it is on the bind screen.
        Object configTargetObject = SystemConfig.getTempParam(getIntent().getStringExtra("key"));
        if(configTargetObject instanceof ConfigTargetData){
            configTargetData = (ConfigTargetData) configTargetObject;
        }
        if(configTargetData == null){
            finish();
            return;
        }
        // Scan and network-change listeners are added and their receivers registered under
        // ACTIVITY_NAME, the same tag onDestroy passes when unregistering.
        WifiHelper.getInstance().addScanCallBack(this);
        WifiHelper.getInstance().registerScanReceive(ACTIVITY_NAME, this);
        WifiHelper.getInstance().addNetChangedCallBack(this);
        WifiHelper.getInstance().registerNetChangedReceive(ACTIVITY_NAME, this, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        findViewById(R.id.device_config_net_back).setOnClickListener(this::onBackPressed);
        findViewById(R.id.device_config_net_kf).setOnClickListener(this::onRightPressed);
        mTitleView = findViewById(R.id.device_config_net_title);

        // The Wi-Fi fragment gets the same "key" extra that was used to look up configTargetData.
        showFragment(ConfigNetFragmentWifi.newInstance(getIntent().getStringExtra("key")));

        // The guide activity is closed once this screen is set up, so going back does not return
        // to it.
        AppManager.newInstance().finish(DeviceCNGuideActivity.class);
    }
    /**
     * A single tag string is shared by every register and unregister call in this class.
     */
    private final String ACTIVITY_NAME = "DeviceCNConfigActivity";
    @Override
    protected void onDestroy() {
        super.onDestroy();
        WifiHelper.getInstance().unRegisterScanReceive(ACTIVITY_NAME, this);
        WifiHelper.getInstance().unRegisterNetChangeReceive(ACTIVITY_NAME, this);
        WifiHelper.getInstance().removeScanCallBack(this);
        WifiHelper.getInstance().removeNetChangedCallBack(this);
    }

    /**
     * Any fragment under the shared tag is removed before the new one is added, so the container
     * holds one configuration fragment at a time. commitAllowingStateLoss avoids an exception when
     * this runs after state has been saved, for example from the Wi-Fi connect callback.
     */
    private void showFragment(BaseConfigNetFragment fragment){
        // The field is updated before the transaction, so callbacks arriving later are routed to
        // the new fragment.
        configNetFragment = fragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        super.removeFragment(fragmentManager, "device_config_net_fragment");
        fragmentManager.beginTransaction().add(R.id.device_config_net_fragment, fragment, "device_config_net_fragment").commitAllowingStateLoss();
    }

    @Override
    public void requestScanWifi(View view) {
        // The scan starts whether or not permission is held. Loading is shown only with
        // ACCESS_FINE_LOCATION granted; otherwise the user is asked for it.
        WifiHelper.getInstance().startScan();
        if(hasPermissions(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)){
            super.showLoading();
        }else{
            super.showToast("获取WIFI信息需要您授权以上权限 !");
            applyPermission("获取WIFI信息需要您授权以上权限 ！", 2084, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    @Override
    public void scanWifiResult(List<ScanWifiBean> scanWifiBeanList, List<ScanWifiGroupBean> scanWifiGroupBeans) {
        // Results are dropped when the current fragment is not the Wi-Fi one, but the loading
        // indicator is dismissed either way.
        if(configNetFragment instanceof ConfigNetFragmentWifi){
            ((ConfigNetFragmentWifi)configNetFragment).receiveScanResult(scanWifiBeanList, scanWifiGroupBeans);
        }
        super.dismissLoading();
    }

    @Override
    public void onNetworkChangeCallBack(boolean connected, int ssidCode) {
        // Only the UDP and Wi-Fi fragments receive network changes; the timeout fragment gets
        // none.
        if(configNetFragment instanceof ConfigNetFragmentUDP){
            ((ConfigNetFragmentUDP) configNetFragment).onNetworkChangeCallBack(connected, ssidCode);
        }else if(configNetFragment instanceof ConfigNetFragmentWifi){
            ((ConfigNetFragmentWifi) configNetFragment).onNetworkChangeCallBack(connected, ssidCode);
        }
    }

    @Override
    public void onSelectWIFI(ScanWifiGroupBean wifiGroupBean) {
        this.wifiGroupBean = wifiGroupBean;
    }

    @Override
    public ScanWifiGroupBean getWifiGroupBean() {
        return wifiGroupBean;
    }

    @Override
    public void onStartConnectDeviceWifi(ScanWifiBean deviceBean, String bssid, String wifiSsid, String wifiPwd) {
        // Without location permission no connection is attempted; the user is asked, and the
        // connect has to be triggered again afterwards.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            super.showToast("连接设备WIFI热点需要您授权以上权限 !");
            applyPermission("连接设备WIFI热点需要您授权以上权限 ！", 2084, Manifest.permission.ACCESS_FINE_LOCATION);
            return;
        }
        super.showLoading();
        WifiHelper.getInstance().connect(getContext(), deviceBean, bssid, new WifiConnectionCallback() {
            @Override
            public void connectWifiSuccess() {
                // On success the UDP fragment replaces the Wi-Fi one, carrying the SSID and
                // password passed in. bssid is used only for the hotspot connect call.
                String bindKey = getIntent().getStringExtra("key");
                showFragment(ConfigNetFragmentUDP.newInstance(bindKey, wifiSsid, wifiPwd));
            }

            @Override
            public void connectWifiError(ConnectionErrorCode errorCode) {
                // DeviceCNConfigActivity.super reaches the base-class dismissLoading from inside
                // the anonymous callback.
                DeviceCNConfigActivity.super.dismissLoading();
            }
        });
    }

    @Override
    public void configNetTimeOut() {
        showFragment(ConfigNetFragmentTimeOut.newInstance());
    }

    @Override
    public void onClickTimeoutReDist(View view) {
        // Configuration restarts by routing to "device_config_network_1" with only device_sn, and
        // then this screen closes.
        JSONObject params = new JSONObject();
        params.put("device_sn", configTargetData.getDeviceCode());
        EpetRouter.goPage(getContext(), "device_config_network_1", params);
        finish();
    }

    @Override
    public void configNetSucceed(JSONObject params) {
        super.showToast("配网成功！");
        // The success params are wrapped as {"mode": "jjd_device_main", "param": params} and
        // opened as a target.
        JSONObject bindObject = new JSONObject();
        bindObject.put("mode", "jjd_device_main");
        bindObject.put("param", params);
        ViewClickUtils.goTarget(new EpetTargetBean(bindObject), getContext());
        // 500 ms after the target is opened, the guide activity and this one are both closed on
        // the main thread.
        MainThread.runOnUiThread(() -> {
            AppManager.newInstance().finish(DeviceCNGuideActivity.class);
            finish();
        }, 500);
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
