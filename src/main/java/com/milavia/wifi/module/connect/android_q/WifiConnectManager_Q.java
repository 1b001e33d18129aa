package com.milavia.wifi.module.connect.android_q;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

/**
 * Holds the one network request of the Android Q connect path: the callback that asked for the
 * network, and the connectivity manager it was asked through.
 */
public class WifiConnectManager_Q {

    private static final WifiConnectManager_Q INSTANCE = new WifiConnectManager_Q();

    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;

    public static WifiConnectManager_Q getInstance() {
        return INSTANCE;
    }

    public void addNetworkCallback(ConnectivityManager.NetworkCallback networkCallback, ConnectivityManager connectivityManager) {
        this.networkCallback = networkCallback;
        this.connectivityManager = connectivityManager;
    }

    public void requestNetwork(NetworkRequest networkRequest) {
        connectivityManager.requestNetwork(networkRequest, networkCallback);
    }

    public void bindProcessToNetwork(Network network) {
        connectivityManager.bindProcessToNetwork(network);
    }

    public void unbindProcessFromNetwork() {
        connectivityManager.bindProcessToNetwork(null);
    }

    /**
     * Releases the earlier request, if any; the callback is forgotten.
     */
    public void disconnect() {
        if (connectivityManager != null && networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
        networkCallback = null;
    }
}
