/*
 * Callback given scan results as a flat list and a grouped list.
 */
package com.milavia.wifi.module.interfase;

import com.milavia.wifi.module.bean.ScanWifiBean;
import com.milavia.wifi.module.bean.ScanWifiGroupBean;

import java.util.List;

public interface OnWifiScanListCallBack {

    void scanWifiResult(List<ScanWifiBean> wifiList, List<ScanWifiGroupBean> scanWifiGroupList);
}
