/*
 * Wraps one scan result with its SSID, read through WifiUtils, and a signal level computed once at
 * construction, and exposes the raw strength, its absolute value and the band. Every other getter
 * reads straight through to the held ScanResult, so it reflects that object as it stands.
 */
package com.milavia.wifi.module.bean;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.milavia.wifi.module.utils.WifiUtils;

public class ScanWifiBean {
    private final String SSID;
    private final int levelValue;
    private final ScanResult result;

    public ScanWifiBean(WifiManager wifiManager, ScanResult scanResult) {
        result = scanResult;
        SSID = WifiUtils.getSSID(scanResult);
        // From Android R the manager's own level scale is used, whose top is set by the manager.
        // Earlier versions map the RSSI onto 100 steps, 0 to 99, so the two ranges differ.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            levelValue = wifiManager.calculateSignalLevel(scanResult.level);
        } else {
            levelValue = WifiManager.calculateSignalLevel(scanResult.level, 100);
        }
    }

    private ScanWifiBean(ScanWifiBean wifiBean) {
        SSID = wifiBean.SSID;
        levelValue = wifiBean.levelValue;
        result = wifiBean.result;
    }

    /**
     * The copy keeps the same ScanResult reference; only the wrapper object is new.
     */
    public ScanWifiBean copy() {
        return new ScanWifiBean(this);
    }

    @Override
    public String toString() {
        return String.format("SSID=%s,GHz=%s ,Level=[%s]%s", getSSID(), getGHz(), getLevel(), getLevelValue());
    }

    public ScanResult getResult() {
        return result;
    }

    public String getSSID() {
        return SSID;
    }

    public String getBSSID() {
        return result.BSSID;
    }

    public int getLevel() {
        return result.level;
    }

    /**
     * Level is in dBm and normally negative, so a smaller absolute value means a stronger signal:
     * -45 gives 45 and beats -70, which gives 70.
     */
    public int getLevelAbs() {
        return Math.abs(result.level);
    }

    public int getLevelValue() {
        return levelValue;
    }


    public boolean is24GHz() {
        return WifiUtils.is24GHz(result.frequency);
    }

    public boolean is5GHz() {
        return WifiUtils.is5GHz(result.frequency);
    }

    /**
     * Returns an empty string when the frequency falls in neither band.
     */
    public String getGHz() {
        if (is24GHz()) {
            return "2.4Ghz";
        } else if (is5GHz()) {
            return "5Ghz";
        } else {
            return "";
        }
    }

}
