/*
 * Declares the calls a Wi-Fi network-setup screen exposes: starting a scan from a view click,
 * reading and choosing a scanned group, connecting with name, password and device id, and
 * reporting timeout or a JSON success result.
 */
package com.allavio.bone.device.fragment.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.milavia.wifi.module.bean.ScanWifiBean;
import com.milavia.wifi.module.bean.ScanWifiGroupBean;

public interface IConfigNetConfigActivity {
    void requestScanWifi(View view);

    ScanWifiGroupBean getWifiGroupBean();

    void onSelectWIFI(ScanWifiGroupBean scanWifiGroupBean);

    void onClickTimeoutReDist(View view);

    void configNetTimeOut();

    void onStartConnectDeviceWifi(ScanWifiBean bean, String wifiName, String wifiPwd, String deviceId);

    void configNetSucceed(JSONObject jsonObject);
}
