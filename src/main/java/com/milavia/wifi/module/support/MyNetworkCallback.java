/*
 * Turns Android network callback events into one listener call that says whether the network has
 * internet capability and which transport it uses. The system calls onAvailable,
 * onCapabilitiesChanged, onLost and onUnavailable. The first two go through callbackNetStatus,
 * which picks the transport type and reads the internet capability. The last two report a fixed
 * disconnected state. The listener and the ConnectivityManager are set once in a constructor and
 * are only read after that.
 */
package com.milavia.wifi.module.support;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.TransportInfo;
import android.net.wifi.WifiInfo;
import android.os.Build;

import com.milavia.wifi.module.interfase.OnNetStateChangeListener;
import com.milavia.wifi.module.utils.WifiLog;

/**
 为了方便，创建自己的NetworkCallback
 */
public class MyNetworkCallback extends ConnectivityManager.NetworkCallback {

    /**
     * May be null; every report path checks it before calling, so a null listener silently drops
     * events.
     */
    private final OnNetStateChangeListener onNetStateChangeListener;
    /**Android端的网络管理器**/
    private final ConnectivityManager connectivityManager;

    public MyNetworkCallback(ConnectivityManager connectivityManager, OnNetStateChangeListener onNetStateChangeListener){
        // FLAG_INCLUDE_LOCATION_INFO asks the system to include location-sensitive details, such
        // as WiFi transport info, in the capabilities delivered to this callback.
        super(FLAG_INCLUDE_LOCATION_INFO);
        this.onNetStateChangeListener = onNetStateChangeListener;
        this.connectivityManager = connectivityManager;
    }

    /**
     * 使用默认的标志位（不包含位置信息）
     */
    public MyNetworkCallback(ConnectivityManager connectivityManager, OnNetStateChangeListener onNetStateChangeListener,
            boolean withoutFlags){
        // There is no explicit super call, so the no-argument NetworkCallback constructor runs and
        // location info is left out; the boolean only selects this overload.
        this.onNetStateChangeListener = onNetStateChangeListener;
        this.connectivityManager = connectivityManager;
    }

    /**
     * 当一个新的网络已经可以使用。请注意，它并没有验证其对任何特定服务的功能，例如互联网。
     * @param network The {@link Network} of the satisfying network.
     */
    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        WifiLog.log("MyNetworkCallback.网络发生变化：可用");
        // onAvailable receives no capabilities, so they are looked up here; if the lookup returns
        // null, callbackNetStatus reports (false, -1).
        callbackNetStatus(network,connectivityManager.getNetworkCapabilities(network));
    }

    /**
     * 没有任何网络可以满足这个NetworkRequest
     */
    @Override
    public void onUnavailable() {
        super.onUnavailable();
        WifiLog.log("MyNetworkCallback.网络发生变化：不可用");
        if (onNetStateChangeListener != null) {
            // This is the same (false, -1) pair used for lost networks and null capabilities, so
            // the listener cannot tell these cases apart.
            onNetStateChangeListener.onNetworkChangeCallBack(false,-1);
        }
    }

    /**
     * 网络对象丢失
     * @param network The {@link Network} lost.
     */
    @Override
    public void onLost(Network network) {
        super.onLost(network);
        WifiLog.log("MyNetworkCallback.网络发生变化：丢失");
        if (onNetStateChangeListener != null) {
            onNetStateChangeListener.onNetworkChangeCallBack(false,-1);
        }
    }


    /**
     * @param network 网络对象
     * @param networkCapabilities 网络通道，可以访问外部的网络
     */
    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        WifiLog.log("网络发生变化：onCapabilitiesChanged");
        callbackNetStatus(network,networkCapabilities);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            TransportInfo transportInfo = networkCapabilities.getTransportInfo();
            if (transportInfo instanceof WifiInfo){
                WifiInfo wifiInfo = (WifiInfo) transportInfo;//直连的WiFi详细信息
            }
        }

    }


    protected final void callbackNetStatus(Network network, NetworkCapabilities networkCapabilities) {
        if (onNetStateChangeListener == null){
            return;
        }
        // Transports are checked in the order cellular, WiFi, ethernet, and the first match wins.
        // A network with both cellular and WiFi is reported as TRANSPORT_CELLULAR, and one with
        // none of the three keeps type -1.
        if (networkCapabilities != null) {
            int type = -1;
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {//蜂窝网络
                type = NetworkCapabilities.TRANSPORT_CELLULAR;
            }else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {//WiFi网络
                type = NetworkCapabilities.TRANSPORT_WIFI;
            }else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {//以太网
                type = NetworkCapabilities.TRANSPORT_ETHERNET;
            }

            //Internet capability 互联网（不一定能访问到公网上）
            boolean result = networkCapabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET);
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_MMS);
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_SUPL);

            // result reflects only NET_CAPABILITY_INTERNET, independent of the transport type
            // chosen above.
            onNetStateChangeListener.onNetworkChangeCallBack(result,type);

        }else {
            onNetStateChangeListener.onNetworkChangeCallBack(false,-1);
        }
    }


}
