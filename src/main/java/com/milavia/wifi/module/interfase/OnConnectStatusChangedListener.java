/*
 * Callback for changed capabilities on a requested Wi-Fi network.
 */
package com.milavia.wifi.module.interfase;

import android.net.Network;
import android.net.wifi.WifiInfo;

public interface OnConnectStatusChangedListener {
    void onNetStatusChanged(Network network, WifiInfo wifiInfo);
}
