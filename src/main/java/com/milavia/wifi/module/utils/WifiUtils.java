/*
 * Helpers for SSID text and for WiFi frequency band checks.
 */
package com.milavia.wifi.module.utils;

import android.net.wifi.ScanResult;
import android.os.Build;
import android.text.TextUtils;

/**
 * WiFi相关的工具类
 */
public class WifiUtils {

    /**
     * 格式化SSID
     */
    public static String formatSSID(String ssid) {
        // Removes every double quote, not only the surrounding ones: a quoted Home becomes Home,
        // and null or empty input gives an empty string.
        if (!TextUtils.isEmpty(ssid)) {
            return ssid.replaceAll("\"", "");
        }
        return "";
    }

    /**
     * 获取设备搜到的SSID热点名称
     */
    public static String getSSID(ScanResult result) {
        // On Android 13 and later, getWifiSsid may be null, which gives an empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //安卓13及以上
            return result.getWifiSsid() == null ? "" : formatSSID(result.getWifiSsid().toString());
        } else {
            return formatSSID(result.SSID);
        }
    }

    /**
     * 检测是否为2.4Ghz频率范围
     * 2.4--2.5 GHz(千兆赫兹) 2400~2500mhz
     *
     * @param frequency 频率 兆赫(MHz)
     * @return true is 2.4g wifi
     */
    public static boolean is24GHz(int frequency) {
        // Bounds are exclusive: 2412 is true, while 2400 and 2500 are false.
        return frequency > 2400 && frequency < 2500;
    }

    /**
     * 检测是否为5GHz频率范围
     * 4.9—5.9 GHz(千兆赫兹)  4900~5900mhz
     */
    public static boolean is5GHz(int frequency) {
        // Bounds are exclusive here as well: 5180 is true and 4900 is false.
        return frequency > 4900 && frequency < 5900;
    }
}
