package com.milavia.wifi.module.enumeration;

/**
 * Reasons a connection attempt can fail. The Android 10 connect path reports only USER_CANCELLED.
 */
public enum ConnectionErrorCode {
    // 无法启动Wi-Fi
    COULD_NOT_ENABLE_WIFI,
    // 无法启动扫描
    COULD_NOT_SCAN,
    // 未找到指定网络
    DID_NOT_FIND_NETWORK_BY_SCANNING,
    // 由于身份验证问题而连接被切断
    AUTHENTICATION_ERROR_OCCURRED,
    // 超时
    TIMEOUT_OCCURRED,
    // 安卓10.0的切断连接
    ANDROID_10_IMMEDIATELY_DROPPED_CONNECTION,
    // 用户取消
    USER_CANCELLED,
    // 无法连接
    COULD_NOT_CONNECT;
}
