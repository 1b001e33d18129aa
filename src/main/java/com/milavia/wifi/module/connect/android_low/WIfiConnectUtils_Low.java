package com.milavia.wifi.module.connect.android_low;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class WIfiConnectUtils_Low {

    /**
     * 使用优先级排序
     */
    public static void sortByPriority(final List<WifiConfiguration> configurations) {
        // Sorts in place, ascending, so the highest-priority network ends up last.
        Collections.sort(
                configurations,
                (lhs, rhs) -> lhs.priority - rhs.priority
        );
    }


    /**
     * Strips a run of leading or trailing double quotes but keeps inner ones, so "\"home\""
     * becomes "home". Null and empty are returned unchanged.
     */
    public static String trimQuotes(String str) {

        if (str != null && !str.isEmpty()) {

            str = str.replaceAll("^\"*", "");
            str = str.replaceAll("\"*$", "");

        }
        return str;
    }

    /**
     * @return the maximum configured priority.
     */
    public static int getMaxPriority(WifiManager wifiManager) {
        if (wifiManager == null) {
            return 0;
        }
        final List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        int pri = 0;
        if (configurations == null) {
            return pri;
        }
        for (final WifiConfiguration config : configurations) {
            if (config.priority > pri) {
                pri = config.priority;
            }
        }
        return pri;
    }

    /**
     * this method removes an previously added network from android's wifi manager
     */
    public static boolean cleanPreviousConfiguration(WifiManager wifiManager, WifiConfiguration wifiConfiguration) {
        // A null configuration means nothing to remove, which counts as success.
        if (wifiManager == null || wifiConfiguration == null)
            return true;
        if (wifiManager.removeNetwork(wifiConfiguration.networkId)) {
            // Persisted only after a successful remove.
            wifiManager.saveConfiguration();
            return true;
        }
        return false;
    }

    /**
     * This method assigns incremental priorities to every configured networks,
     * in order to make them unique.
     */
    public static int shiftPriorityAndSave(final WifiManager wifiManager) {
        if (wifiManager == null) {
            return 0;
        }
        final List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        if (configurations == null) {
            return 0;
        }
        sortByPriority(configurations);
        final int size = configurations.size();
        for (int i = 0; i < size; i++) {
            final WifiConfiguration config = configurations.get(i);
            config.priority = i;
            wifiManager.updateNetwork(config);
        }
        wifiManager.saveConfiguration();
        return size;
    }

    /**
     * this method uses android's wifi manager in order to handle previously added wifi networks
     *
     * @param wifiConfiguration the network to keep enabled
     * @return whether this was successful or not
     */
    public static boolean disableAllButOne(final WifiManager wifiManager, final WifiConfiguration wifiConfiguration) {

        boolean response = false;
        /*
          fetch network list
         */
        final List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();

        if (configurations != null && wifiConfiguration != null) {

            if (!configurations.isEmpty()) {
                for (final WifiConfiguration config : configurations) {
                    // Matches on networkId. The result reflects only the enable call, so it stays
                    // false if no saved entry has that id.
                    if (config.networkId == wifiConfiguration.networkId) {
                        response = wifiManager.enableNetwork(config.networkId, true);
                    } else {
                        wifiManager.disableNetwork(config.networkId);
                    }
                }
            }
        }
        return response;
    }

    /**
     * Este método usa wifi manager para gerenciar as networks WiFi previamente salvas.
     *
     * @param wifiManager android's wifi manager
     * @param result      the network to keep enabled
     * @return successful?
     */
    public static boolean disableAllButOne(final WifiManager wifiManager, final ScanResult result) {
        boolean response = false;
        final List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();

        if (configurations != null && result != null) {

            if (!configurations.isEmpty()) {
                for (final WifiConfiguration config : configurations) {
                    // SSID must match, and BSSID too when the saved entry has one. Saved SSIDs are
                    // quoted, so the quotes are trimmed before comparing with the raw scan SSID.
                    if ((config.BSSID == null || Objects.equals(result.BSSID, config.BSSID)) && Objects.equals(result.SSID, trimQuotes(config.SSID))) {
                        response = wifiManager.enableNetwork(config.networkId, true);
                    } else {
                        wifiManager.disableNetwork(config.networkId);
                    }
                }
            }
        }
        return response;
    }


}
