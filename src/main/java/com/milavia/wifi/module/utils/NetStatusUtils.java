/*
 * Reports whether the device is on WiFi and on mobile data, and fetches WiFi details of the active
 * network. It works through a ConnectivityManager that is either given directly or taken from a
 * Context. getConnectStatus fills a ConnectStatus whose two flags start false and change only from
 * what the platform reports.
 */
package com.milavia.wifi.module.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.TransportInfo;
import android.net.wifi.WifiInfo;
import android.os.Build;

/**
 * The ConnectivityManager queries used here need the network state permission, which must be
 * declared by the app.
 */
@SuppressLint("MissingPermission")
@SuppressWarnings("deprecation")
public class NetStatusUtils {

    protected final ConnectivityManager mConnectivityManager;


    public NetStatusUtils(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mConnectivityManager = context.getSystemService(ConnectivityManager.class);
        } else {
            mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
    }

    public NetStatusUtils(ConnectivityManager mConnectivityManager) {
        this.mConnectivityManager = mConnectivityManager;
    }

    /**
     * 获取是否连接Wi-Fi
     */
    public ConnectStatus getConnectStatus() {
        ConnectStatus netInfo = new ConnectStatus();
        // Before Android 6 every known network is scanned, so both flags can be true at once; from
        // Android 6 on, only the active network counts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //版本号低于安卓6
            NetworkInfo[] allNetworkInfo = mConnectivityManager.getAllNetworkInfo();
            if (allNetworkInfo == null || allNetworkInfo.length == 0) {
                netInfo.setMobileConnect(false);
                netInfo.setWifiConnect(false);
            } else {
                for (NetworkInfo info : allNetworkInfo) {
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        // If several WiFi entries exist, the last one in the array decides the
                        // flag.
                        netInfo.setWifiConnect(info.isConnected());
                    }else if (info.getType() == ConnectivityManager.TYPE_MOBILE){
                        netInfo.setMobileConnect(info.isConnected());
                    }
                }
            }
        } else {

            Network activeNetwork = mConnectivityManager.getActiveNetwork();
            if (activeNetwork == null) {
                netInfo.setMobileConnect(false);
                netInfo.setWifiConnect(false);
            } else {
                NetworkCapabilities networkCapabilities = mConnectivityManager.getNetworkCapabilities(activeNetwork);
                if (networkCapabilities != null) {

                    // Both flags come from the same capabilities. For example, an active network
                    // with only TRANSPORT_WIFI gives wifiConnect true and mobileConnect false.
                    netInfo.setWifiConnect(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI));
                    netInfo.setMobileConnect(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
                } else {
                    netInfo.setMobileConnect(false);
                    netInfo.setWifiConnect(false);
                }
            }
        }
        return netInfo;
    }


    /**
     * 获取当前手机上是否已经连接WiFi
     *
     * @return 非空就连接上了WiFi
     */
    public WifiInfo getWifiInfo(ConnectivityManager connectivityManager) {
        // Uses the passed manager, not the field. Returns null when there is no active network,
        // when there are no capabilities, or when the transport info is not a WifiInfo.
        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork == null) return null;
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        if (networkCapabilities == null) return null;
        TransportInfo transportInfo = networkCapabilities.getTransportInfo();
        if (transportInfo instanceof WifiInfo) {
            return (WifiInfo) transportInfo;
        }else {
            return null;
        }
    }



    /**
     * A plain holder with public fields; the default of false stands for any type that no matching
     * network sets.
     */
    public static class ConnectStatus {
        /**
         * 是否已经连接到wifi
         */
        public boolean wifiConnect = false;
        /**
         * 是否已经连接到数据流量
         */
        public boolean mobileConnect = false;

        public void setWifiConnect(boolean wifiConnect) {
            this.wifiConnect = wifiConnect;
        }

        public void setMobileConnect(boolean mobileConnect) {
            this.mobileConnect = mobileConnect;
        }
    }


}
