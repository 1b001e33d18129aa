/*
 * Collects the home WiFi the device should join. The user picks an SSID from scan results that the
 * activity pushes in and types its password. On Next, the fragment looks up the device's own
 * hotspot in those same results before handing everything to the activity. wifiBeans is shared by
 * the picker dialog and the hotspot search, and isNeedShowWifiList links a picker tap that had to
 * start a scan with the later receiveScanResult call. A banner tracks whether system WiFi is on
 * and is refreshed on resume and on network changes.
 */
package com.allavio.bone.device.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.bone.device.R;
import com.allavio.bone.device.adapter.WifiListAdapter;
import com.allavio.bone.device.bean.config_net.ConfigTargetData;
import com.allavio.bone.device.bean.config_net.ConfigWifiBean;
import com.allavio.bone.device.dialog.CommonBottomDialog;
import com.allavio.bone.device.fragment.activity.IConfigNetConfigActivity;
import com.allavio.mall.common.android.event.TextWatcherImpl;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.network.WifiHelper;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.dialog.BottomListDialog;
import com.milavia.wifi.module.BaseWifiUtils;
import com.milavia.wifi.module.bean.ScanWifiBean;
import com.milavia.wifi.module.bean.ScanWifiGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>WIFI请求配网操作碎片类</p>
 */
public class ConfigNetFragmentWifi extends BaseConfigNetFragment {
    /**
     * Set only when the host implements IConfigNetConfigActivity. onClickNext throws without it,
     * while the picker just skips the scan request and the selection report.
     */
    private IConfigNetConfigActivity configActivity;
    private ConfigTargetData configTargetData;
    /**
     * Set when a picker tap found no results and asked for a scan, so the list opens by itself
     * when results arrive.
     */
    private boolean isNeedShowWifiList = false;
    /**
     * Replaced wholesale by receiveScanResult; entries wrap scan groups in the same order.
     */
    private final List<ConfigWifiBean> wifiBeans = new ArrayList<>();
    private EpetTextView mWifiCloseView;
    private EpetTextView mWifiNameView;
    private EpetImageView mWifiIconView;
    private EpetImageView mLockIconView;
    private EpetImageView mPwdStatusView;
    private EpetEditText mWifiPwdView;


    /**
     * Only the key is passed; the ConfigTargetData itself must already be stored in SystemConfig
     * under it.
     */
    public static ConfigNetFragmentWifi newInstance(@NonNull String configKey){
        final ConfigNetFragmentWifi fragment = new ConfigNetFragmentWifi();
        final Bundle bundle = new Bundle();
        bundle.putString("key", configKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    public ConfigNetFragmentWifi(){
        super("config_net_wifi");
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_config_net_fragment_wifi_layout;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        if(activity instanceof IConfigNetConfigActivity){
            configActivity = (IConfigNetConfigActivity) activity;
        }
    }

    @Override
    protected void initViews(final @NonNull View rootView, @Nullable Bundle saveInstanceState) {
        mWifiIconView = rootView.findViewById(R.id.dcn_fragment_wifi_wifi_icon);
        mLockIconView = rootView.findViewById(R.id.dcn_fragment_wifi_pwd_icon);
        mPwdStatusView = rootView.findViewById(R.id.dcn_fragment_wifi_pwd_status);
        mWifiCloseView = rootView.findViewById(R.id.dcn_fragment_wifi_status_close);
        mWifiNameView = rootView.findViewById(R.id.dcn_fragment_wifi_wifi);
        mWifiPwdView = rootView.findViewById(R.id.dcn_fragment_wifi_pwd);
        mWifiNameView.setOnClickListener(this::onClickWifiSSiD);
        mWifiPwdView.addTextChangedListener(new TextWatcherImpl(){
            @Override
            public void afterTextChanged(String content) {
                // The lock icon is selected whenever any password text exists.
                mLockIconView.setSelected(!TextUtils.isEmpty(content));
                //密码为空时，隐藏显示密码按钮
                mPwdStatusView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
            }
        });
        mPwdStatusView.setOnClickListener(this::onClickPwdStatus);
        rootView.findViewById(R.id.dcn_fragment_wifi_next).setOnClickListener(this::onClickNext);
        final Bundle bundle = getArguments();
        if(null != bundle){
            final String key = bundle.getString("key");
            final Object tempParam = SystemConfig.getTempParam(key);
            if(tempParam instanceof ConfigTargetData){
                configTargetData = (ConfigTargetData) tempParam;
            }
        }
        mWifiCloseView.setOnClickListener(v-> BaseWifiUtils.goWifiSetting(getContext()));
        // Checked after the listeners are attached, so a missing or wrongly typed temp param still
        // aborts view setup with an exception.
        if(null == configTargetData){
            throw new NullPointerException("ConfigNetFragmentWifi 配网对象不能为空 ~");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(null != mWifiCloseView){
            // The banner shows only while system WiFi is off; it is refreshed here because the
            // user may return from the settings screen the banner opens.
            mWifiCloseView.setVisibility(WifiHelper.getInstance().isEnable() ? View.GONE : View.VISIBLE);
        }
    }

    public void onNetworkChangeCallBack(boolean isConnected, int netTYpe) {
        if(null != mWifiCloseView){
            mWifiCloseView.setVisibility(WifiHelper.getInstance().isEnable() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The selected state means the password is currently shown. Example: unselected switches to
     * VISIBLE_PASSWORD and becomes selected, and the next tap switches back to hidden.
     */
    private void onClickPwdStatus(View view){
        // The selection is saved before the input type changes and reapplied afterwards, so the
        // caret stays where the user left it.
        final int selectionEnd = mWifiPwdView.getSelectionEnd();
        final int selectionStart = mWifiPwdView.getSelectionStart();
        final int inputType;
        if(view.isSelected()){
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        }else{
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        }
        mWifiPwdView.setInputType(inputType);
        mWifiPwdView.setSelection(selectionStart, selectionEnd);
        view.setSelected(!view.isSelected());
    }

    /**
     * 接收WIFI扫描的结果，由Activity负责通知
     * @param scanWifiBeans 原生扫描结果
     * @param wifiGroupBeans 分组之后的结果
     */
    public void receiveScanResult(List<ScanWifiBean> scanWifiBeans, List<ScanWifiGroupBean> wifiGroupBeans){
        // Cleared first, so an empty scan also empties the picker and makes findDeviceWifi return
        // null.
        wifiBeans.clear();
        if(null == wifiGroupBeans || wifiGroupBeans.isEmpty()){
            MLog.d("没有扫描到WIFI信息 ~ ");
            // A pending request for the list stays pending until a non-empty result arrives.
            return;
        }
        for (ScanWifiGroupBean wifiGroupBean : wifiGroupBeans) {
            wifiBeans.add(new ConfigWifiBean(wifiGroupBean));
        }
        if(isNeedShowWifiList){
            isNeedShowWifiList = false;
            // Passing null skips the scan-request branch, so showing the list here cannot start
            // another scan.
            onClickWifiSSiD(null);
        }
    }

    /**
     * 显示WIFI列表
     * @param view 点击的控件，可为空
     */
    private void onClickWifiSSiD(View view){
        if(!WifiHelper.getInstance().isEnable()){
            //开启WIFI提示框
            new CommonBottomDialog.Builder()
                    .setTitle("连接2.4GHz Wi-Fi以连接设备")
                    .setSubTitle("打开系统WIFI以连接到设备")
                    .setButtonNames("去设置")
                    .setOnClickKnowListener((dialog, v)->{
                        BaseWifiUtils.goWifiSetting(getContext());
                        return true;
                    })
                    .build(getContext())
                    .show();
            return;
        }
        // Only a real tap with no results triggers a scan. With a null view or no activity, the
        // dialog opens even when the list is empty.
        if(null != view && wifiBeans.isEmpty() && null != configActivity){
            //没有WIFI信息，请求扫描
            isNeedShowWifiList = true;
            configActivity.requestScanWifi(view);
            return;
        }
        isNeedShowWifiList = false;
        final BottomListDialog dialog = new BottomListDialog(getContext());
        dialog.setTitle("选择WIFI");
        dialog.setButtonName("取消");
        final WifiListAdapter adapter = new WifiListAdapter(wifiBeans);
        // position indexes wifiBeans directly, so the adapter must show that list unchanged.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            final ConfigWifiBean bean = wifiBeans.get(position);
            mWifiNameView.setText(bean.getSSID());
            mWifiIconView.setSelected(true);
            if(null != configActivity){
                configActivity.onSelectWIFI(bean.getWifiGroupBean());
            }
            dialog.dismiss();
        });
        dialog.bindAdapter(adapter);
        dialog.show();
    }

    /**
     * 点击下一步
     * @param view 点击的按钮
     */
    private void onClickNext(View view){
        // Checked before any validation, because both the rescan request and the confirm dialog
        // call the activity.
        if(null == configActivity){
            throw new NullPointerException("请先设置回调！");
        }
        final CharSequence wifi = mWifiNameView.getText();
        // This is the live Editable, so its toString() inside the dialog callback gives the
        // field's text at the moment the user confirms.
        final Editable pwd = mWifiPwdView.getText();
        if(TextUtils.isEmpty(wifi)){
            super.showToast("请选择WIFI");
            return;
        }
        if(TextUtils.isEmpty(pwd)){
            super.showToast("请输入WIFI密码");
            return;
        }
        //查找设备热点
        final ScanWifiBean deviceWifi = findDeviceWifi();
        if(null == deviceWifi){
            super.showToast("没有找到设备热点，请确认设备是否处于待配网状态！");
            configActivity.requestScanWifi(mWifiNameView);
            return;
        }
        new CommonBottomDialog.Builder()
                .setTitle("由于系统存在差异，后续按任一方式操作继续完成配网")
                .setSubTitle("")
                .setIconRes(R.drawable.device_config_net_udp_guide)
                .setButtonNames("取消", "继续")
                .setOnClickSureListener((dialog,v)-> {
                    // Passes the hotspot bean, the target data's own password, then the chosen
                    // SSID and the typed home password, in that order.
                    configActivity.onStartConnectDeviceWifi(deviceWifi, configTargetData.getPassword() ,wifi.toString(), pwd.toString());
                    return true;
                })
                .build(getContext())
                .show();

    }

    /**
     * 查找设备热点WIFI
     */
    private ScanWifiBean findDeviceWifi(){
        if(null == wifiBeans || wifiBeans.isEmpty()){
            return null;
        }
        ConfigWifiBean configWifiBean = null;
        // The first SSID equal to the target's SSID wins; the result is the group's strongest
        // access point, or null when there is no match or the group is missing.
        for (ConfigWifiBean wifiBean : wifiBeans) {
            if(wifiBean.getSSID().equals(configTargetData.getSSID())){
                configWifiBean = wifiBean;
                break;
            }
        }
        if(null == configWifiBean){
            return null;
        }
        final ScanWifiGroupBean wifiGroupBean = configWifiBean.getWifiGroupBean();
        return null == wifiGroupBean ? null : wifiGroupBean.getLevelMax();
    }
}
