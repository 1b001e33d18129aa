/*
 * Callback reporting a connection attempt's success or its error code.
 */
package com.milavia.wifi.module.interfase;

import com.milavia.wifi.module.enumeration.ConnectionErrorCode;

public interface WifiConnectionCallback {
    void connectWifiSuccess();

    void connectWifiError(ConnectionErrorCode errorCode);
}
