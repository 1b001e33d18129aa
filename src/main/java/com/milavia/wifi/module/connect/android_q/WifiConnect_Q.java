/*
 * Asks Android to connect to one Wi-Fi network through a WifiNetworkSpecifier request, and reports
 * the outcome through ConnectivityManager.NetworkCallback. connect builds the specifier from a
 * ScanResult and key, with WifiConfig_Q picking the security and password, then calls disconnect,
 * addNetworkCallback with this object, and requestNetwork on the shared WifiConnectManager_Q
 * instance, in that order. The platform later calls back: onAvailable binds the process and
 * reports success, onUnavailable reports an error, onLost unbinds and disconnects, and
 * onCapabilitiesChanged passes on Wi-Fi details. Both listeners are optional, and a null one is
 * skipped.
 */
package com.milavia.wifi.module.connect.android_q;

import android.net.ConnectivityManager;
import android.net.MacAddress;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.TransportInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.PatternMatcher;

import com.milavia.wifi.module.enumeration.ConnectionErrorCode;
import com.milavia.wifi.module.interfase.OnConnectStatusChangedListener;
import com.milavia.wifi.module.interfase.WifiConnectionCallback;
import com.milavia.wifi.module.utils.WifiUtils;

public class WifiConnect_Q extends ConnectivityManager.NetworkCallback {
    private WifiConnectionCallback wifiConnectionCallback;
    private OnConnectStatusChangedListener onConnectStatusChangedListener;
    private WifiNetworkSpecifier.Builder wifiNetworkSpecifierBuilder = new WifiNetworkSpecifier.Builder();

    public void setOnWifiConnectionCallback(WifiConnectionCallback wifiConnectionCallback) {
        this.wifiConnectionCallback = wifiConnectionCallback;
    }

    public void setOnConnectStatusChangedListener(OnConnectStatusChangedListener onConnectStatusChangedListener) {
        this.onConnectStatusChangedListener = onConnectStatusChangedListener;
    }

    public void connect(ConnectivityManager connectivityManager, ScanResult scanResult, String preSharedKey, boolean isLaunchGeneralWiFiPanel) {
        // A new builder on each call keeps an SSID, pattern or BSSID from an earlier request out
        // of this one.
        wifiNetworkSpecifierBuilder = new WifiNetworkSpecifier.Builder();
        if (isLaunchGeneralWiFiPanel) {
            // Panel mode matches by SSID prefix, so "Home" also matches "Home-5G"; otherwise the
            // exact SSID and BSSID pin one access point, and MacAddress.fromString throws on a
            // malformed BSSID.
            wifiNetworkSpecifierBuilder.setSsidPattern(new PatternMatcher(scanResult.SSID, PatternMatcher.PATTERN_PREFIX));
        } else {
            wifiNetworkSpecifierBuilder
                    .setSsid(WifiUtils.getSSID(scanResult))
                    .setBssid(MacAddress.fromString(scanResult.BSSID));
        }
        // preSharedKey becomes the WPA2 passphrase for PSK or the EAP password, and is unused for
        // open and WEP networks.
        WifiConfig_Q.setSecuritiesPassword(wifiNetworkSpecifierBuilder, WifiConfig_Q.getSecurity(scanResult), preSharedKey);
        // The specifier limits the request to Wi-Fi networks that are also not restricted and
        // trusted.
        final NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                .setNetworkSpecifier(wifiNetworkSpecifierBuilder.build())
                .build();
        WifiConnectManager_Q.getInstance().disconnect();
        WifiConnectManager_Q.getInstance().addNetworkCallback(this, connectivityManager);
        WifiConnectManager_Q.getInstance().requestNetwork(networkRequest);
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        WifiConnectManager_Q.getInstance().bindProcessToNetwork(network);
        if (null != wifiConnectionCallback) {
            wifiConnectionCallback.connectWifiSuccess();
        }
    }

    @Override
    public void onUnavailable() {
        // Every onUnavailable is reported as USER_CANCELLED, whatever made the request fail.
        super.onUnavailable();
        if (null != wifiConnectionCallback) {
            wifiConnectionCallback.connectWifiError(ConnectionErrorCode.USER_CANCELLED);
        }
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        // Loss is not passed to wifiConnectionCallback; only the bind is undone and disconnect is
        // called.
        WifiConnectManager_Q.getInstance().unbindProcessFromNetwork();
        WifiConnectManager_Q.getInstance().disconnect();
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        final TransportInfo transportInfo = networkCapabilities.getTransportInfo();
        // The instanceof check also rejects a null TransportInfo, so the listener only ever gets a
        // WifiInfo.
        if (transportInfo instanceof WifiInfo && null != onConnectStatusChangedListener) {
            onConnectStatusChangedListener.onNetStatusChanged(network, (WifiInfo) transportInfo);
        }
    }
}
