/*
 * Connects to a scanned network through the older WifiManager calls. It reuses a saved entry when
 * no password is given; otherwise it replaces that entry with a freshly built one. It then forces
 * the chosen entry to be the one the system joins by disabling every other saved network. Below
 * Android M it first raises that entry's priority above all others and renumbers the priorities
 * when they pass a cap.
 */
package com.milavia.wifi.module.connect.android_low;

import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.List;

/**
 * 自动连接的逻辑主要依赖以下几点

 * 1.修改WifiConfig的安全参数
 * 2.WifiManager.updateNetwork
 * 3.WifiManager.enableNetwork
 * 4.WifiManager.saveConfiguration / WifiManager.reassociate
 * <p>
 */
public class WifiConnect_Low {
    private static final int MAX_PRIORITY = 99999;

    /**
     * Returns false when pruning open networks fails to save, when adding or saving the new entry
     * fails, or when the stored entry cannot be found again; otherwise it returns the result of
     * the connect step.
     */
    public static boolean connectPreAndroidQ(Context context, WifiManager wifiManager, ScanResult result, String wifiPWD) {
        //1.查询系统中已保存的Wifi参数(只读)
        WifiConfiguration pre = WifiConfig_Low.getWifiConfiguration(wifiManager, result);
        //如果没有设置密码,并且Wifi已经保存情况,则直接切换 WIFI
        if (pre != null) {
            if (TextUtils.isEmpty(wifiPWD)) {
                return connectToConfiguredNetwork(wifiManager, pre, true);
            }
        }
        //清除已保存的Wifi参数,重新创建保存
        if (!WIfiConnectUtils_Low.cleanPreviousConfiguration(wifiManager, pre)) {
            return connectToConfiguredNetwork(wifiManager, pre, true);
        }
        //2.从Scan的结果中获取加密类型
        final String security = WifiConfig_Low.getSecurity(result);
        //同享WIFI
        if (WifiConfig_Low.SECURITY_NONE.equals(security)
                && !checkForExcessOpenNetworkAndSave(context.getContentResolver(), wifiManager)) {
            //如果连接设置中的网络数量超过阈值，需要强制删除
            return false;
        } else {
            //保存并连接WIFI(加密或同享)
            WifiConfiguration configuration = new WifiConfiguration();
            // The SSID is stored wrapped in double quotes and the BSSID raw, which ties the entry
            // to the scanned access point.
            configuration.SSID = "\"" + result.SSID + "\"";
            configuration.BSSID = result.BSSID;
            WifiConfig_Low.setupSecurity(configuration, security, wifiPWD);
            int networkId = wifiManager.addNetwork(configuration);
            if (networkId == -1) {
                return false;
            }
            if (!wifiManager.saveConfiguration()) {
                return false;
            }
            //查询系统下新增的WIFI,连接结果
            WifiConfiguration wifiConfiguration = WifiConfig_Low.getWifiConfiguration(wifiManager, configuration);
            if (wifiConfiguration == null) {
                return false;
            }
            return connectToConfiguredNetwork(wifiManager, wifiConfiguration, true);
        }
    }

    private static boolean connectToConfiguredNetwork(final WifiManager wifiManager, WifiConfiguration wifiConfiguration, final boolean reassociate) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // disable all the other networks but this one, since Android will try to connect to each one
            // according to their priority
            if (!WIfiConnectUtils_Low.disableAllButOne(wifiManager, wifiConfiguration)) {
                return false;
            }

            // notify changes
            return reassociate ? wifiManager.reassociate() : wifiManager.reconnect();
        }

        // android pre M:
        // Find a network with priority larger than the current maximum:
        int pri = WIfiConnectUtils_Low.getMaxPriority(wifiManager) + 1;
        // Once max+1 exceeds the cap, priorities are renumbered 0 to size-1, and the returned size
        // becomes the new priority, still above all others. Example: five saved networks whose top
        // priority is 99999 give 100000, so they are renumbered 0 to 4 and the target gets 5. The
        // entry is then read again because the stored list was rewritten.
        if (pri > MAX_PRIORITY) {
            pri = WIfiConnectUtils_Low.shiftPriorityAndSave(wifiManager);
            wifiConfiguration = WifiConfig_Low.getWifiConfiguration(wifiManager, wifiConfiguration);
            if (wifiConfiguration == null) return false;
        }
        wifiConfiguration.priority = pri;

        // updateNetwork returns the entry's id, or -1 on failure. The id is then enabled without
        // disabling the others; that step is left to disableAllButOne after the entry is read
        // back.
        int newId = wifiManager.updateNetwork(wifiConfiguration);
        if (newId == -1) return false;
        //2.启用更新后的网络
        if (!wifiManager.enableNetwork(newId, false)) return false;
        //3.保存设置,并读取更新后的WifiConfig,重新设置连接
        if (!wifiManager.saveConfiguration()) return false;
        //4.保存成功,则从系统的WIFI列表当中重新读取该配置,禁用其他网络后进行连接.
        wifiConfiguration = WifiConfig_Low.getWifiConfiguration(wifiManager, wifiConfiguration);
        if (wifiConfiguration != null) {
            if (!WIfiConnectUtils_Low.disableAllButOne(wifiManager, wifiConfiguration))
                return false;
            return reassociate ? wifiManager.reassociate() : wifiManager.reconnect();

        }
        return false;
    }

    /**
     * Walks the saved entries from highest priority down and counts the open ones. The open entry
     * that brings the count to the kept limit is removed, and so is every lower-priority open
     * entry after it, which leaves room under the limit for the new one. Example with a limit of
     * 10 and 12 open entries: the 10th, 11th and 12th by priority are removed and 9 are kept.
     * Saves only when something was removed and returns that save result; a null list or no
     * removal returns true.
     */
    private static boolean checkForExcessOpenNetworkAndSave(final ContentResolver contentResolver, WifiManager wifiManager) {
        //如果已经存储的同享WIFI数量，大于等于系统设置的数量(默认10个)时，删除优先级较低的WIFI。
        final List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        if (configurations == null) {
            return true;
        }
        boolean modified = false;
        WIfiConnectUtils_Low.sortByPriority(configurations);
        // The limit comes from a secure setting and falls back to 10 when it is not set.
        final int numOpenNetworksKept = Settings.Secure.getInt(contentResolver, "wifi_num_open_networks_kept", 10);
        final int size = configurations.size();
        for (int i = size - 1, count = 0; i >= 0; i--) {
            final WifiConfiguration config = configurations.get(i);
            final String enc = WifiConfig_Low.getSecurity(config);
            if (WifiConfig_Low.SECURITY_NONE.equals(enc)) {
                count++;
                if (count >= numOpenNetworksKept) {
                    wifiManager.removeNetwork(config.networkId);
                    modified = true;
                }
            }
        }
        if (modified) {
            return wifiManager.saveConfiguration();
        }
        return true;
    }
}
