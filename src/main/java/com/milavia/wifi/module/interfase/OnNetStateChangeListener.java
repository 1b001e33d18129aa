package com.milavia.wifi.module.interfase;

/**
 * 网络状态改变
 */
public interface OnNetStateChangeListener {
    /**
     * 4G
     */
    int TYPE_MOBILE = 0;
    /**
     * WIFI
     */
    int TYPE_WIFI = 1;
    /**
     * 以太网-支持有线的网络改造
     */
    int TYPE_ETHERNET = 3;
    /**
     * 未知
     */
    int TYPE_UN_KNOW = -1;

    /**
     * @param isConnected 是否连接 (true=连接，false=未连接)
     * @param type        网络类型  ({@link OnNetStateChangeListener#TYPE_MOBILE}、{@link OnNetStateChangeListener#TYPE_WIFI}、{@link OnNetStateChangeListener#TYPE_ETHERNET}、{@link OnNetStateChangeListener#TYPE_UN_KNOW})
     */
    void onNetworkChangeCallBack(boolean isConnected, int type);
}
