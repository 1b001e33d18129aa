/*
 * Translates between scan results, saved WifiConfiguration entries and four security labels. It
 * fills a configuration's key management, protocol and cipher bitsets and key fields for a label,
 * and it derives the label either from a scan's capability text or from a saved entry's key
 * management bits. It also finds the saved entry that matches a scan result or another
 * configuration by BSSID or SSID together with security. Lookups fetch the manager's configured
 * network list on each call and return the first match in list order.
 */
package com.milavia.wifi.module.connect.android_low;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.milavia.wifi.module.utils.WifiUtils;

import java.util.List;
import java.util.Objects;

/**
 * 自动连接的逻辑主要依赖以下几点

 * 1.修改WifiConfig的安全参数
 * 2.WifiManager.updateNetwork
 * 3.WifiManager.enableNetwork
 * 4.WifiManager.saveConfiguration / WifiManager.reassociate
 * <p>
 */
public final class WifiConfig_Low {

    /**
     * WEP security
     */
    public static final String SECURITY_WEP = "WEP";
    /**
     * PSK security (WPA-Personal according to Android)
     */
    public static final String SECURITY_PSK = "PSK";
    /**
     * EAP security (WPA-Enterprise according to Android)
     */
    public static final String SECURITY_EAP = "EAP";
    /**
     * No security (open network)
     */
    public static final String SECURITY_NONE = "OPEN";


    /**
     * this method sets the security parameters of an instance of WifiConfiguration
     *
     * @param wifiConfiguration the wifiConfiguration instance to modify the security parameters
     * @param security          one of these constants: { SECURITY_NONE, SECURITY_WEP, SECURITY_PSK, SECURITY_EAP }
     * @param password          the password to set to the configuration
     */
    public static void setupSecurity(WifiConfiguration wifiConfiguration, String security, String password) {

        // All five bitsets are cleared first so bits from an earlier setup cannot mix with the
        // chosen profile. A null security throws NullPointerException at the string switch, and an
        // unknown label leaves every set empty.
        wifiConfiguration.allowedAuthAlgorithms.clear();
        wifiConfiguration.allowedGroupCiphers.clear();
        wifiConfiguration.allowedKeyManagement.clear();
        wifiConfiguration.allowedPairwiseCiphers.clear();
        wifiConfiguration.allowedProtocols.clear();

        switch (security) {

            // An open network uses no key management, and no key field is written.
            case SECURITY_NONE:

                wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);

                break;

            case SECURITY_PSK:

                wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);

                // A password of exactly 64 hex digits is stored unquoted as given; any other
                // password is stored quoted. A null password throws here.
                if (password.matches("[0-9A-Fa-f]{64}"))
                    wifiConfiguration.preSharedKey = password;
                else
                    wifiConfiguration.preSharedKey = formatPassword(password);

                break;

            case SECURITY_WEP:

                wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);

                // The key goes into slot 0, which getSecurity and include later test to tell WEP
                // from open. A hex key of an accepted length stays unquoted; any other key is
                // quoted.
                if (isHexWepKey(password))
                    wifiConfiguration.wepKeys[0] = password;
                else
                    wifiConfiguration.wepKeys[0] = formatPassword(password);

                break;

            case SECURITY_EAP:
                wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
                wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
                // EAP also writes the quoted password into preSharedKey; no enterprise field is
                // set here.
                wifiConfiguration.preSharedKey = formatPassword(password);
                break;

            default:
                break;
        }

    }

    public static boolean isHexWepKey(String wepKey) {
        // A null key counts as length 0, so the method returns false without calling matches. The
        // length is checked first, then that every character is a hex digit in either case.
        final int len = wepKey == null ? 0 : wepKey.length();

        return (len == 10 || len == 26 || len == 58) && wepKey.matches("[0-9A-Fa-f]*");
    }

    /**
     * Matches a saved entry whose formatted BSSID or formatted SSID equals the given one's, so
     * either identifier alone is enough, and whose derived security label is equal. A null list or
     * no match gives null. Callers use this to read an entry back after the system has stored it,
     * picking up the networkId the system assigned.
     */
    public static WifiConfiguration getWifiConfiguration(WifiManager wifiManager, WifiConfiguration wifiConfiguration) {

        final String SSID = formatSSID(wifiConfiguration.SSID);
        final String BSSID = formatSSID(wifiConfiguration.BSSID);
        final String security = getSecurity(wifiConfiguration);

        final List<android.net.wifi.WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        if (configurations == null) {
            return null;
        }

        for (final android.net.wifi.WifiConfiguration config : configurations) {

            if ((BSSID.equals(formatSSID(config.BSSID)) || SSID.equals(formatSSID(config.SSID))) && Objects.equals(security, WifiConfig_Low.getSecurity(config))) {
                return config;
            }
        }
        return null;
    }


    /**
     * returns a SECURITY_* constant according to scanResult's capabilities
     *
     * @return one of these constants: { SECURITY_NONE, SECURITY_WEP, SECURITY_PSK, SECURITY_EAP }
     */
    public static String getSecurity(ScanResult scanResult) {
        // Later checks override earlier ones, so EAP ranks over PSK, PSK over WEP, and WEP over
        // open. Example: capabilities [WPA2-PSK-CCMP][ESS] contain PSK but neither EAP nor WEP,
        // giving PSK; text with none of the three gives OPEN.
        String result = scanResult.capabilities.contains("WEP") ? SECURITY_WEP : SECURITY_NONE;
        result = scanResult.capabilities.contains("PSK") ? SECURITY_PSK : result;
        result = scanResult.capabilities.contains("EAP") ? SECURITY_EAP : result;
        return result;
    }

    /**
     * Tests whether a saved entry can serve a label. NONE key management gives WEP when slot 0
     * holds a key and open when it is empty; WPA_EAP or IEEE8021X gives EAP; WPA_PSK gives PSK.
     * Any one condition holding returns true, so an entry with several key management bits can
     * match more than one label.
     */
    public static boolean include(android.net.wifi.WifiConfiguration configuration, String security) {

        boolean result = configuration.allowedKeyManagement.get(android.net.wifi.WifiConfiguration.KeyMgmt.NONE) && ((configuration.wepKeys[0] != null) ? security.equals(SECURITY_WEP) : security.equals(SECURITY_NONE));
        result = (configuration.allowedKeyManagement.get(android.net.wifi.WifiConfiguration.KeyMgmt.WPA_EAP) || configuration.allowedKeyManagement.get(android.net.wifi.WifiConfiguration.KeyMgmt.IEEE8021X)) && security.equals(SECURITY_EAP) ? true : result;
        result = configuration.allowedKeyManagement.get(android.net.wifi.WifiConfiguration.KeyMgmt.WPA_PSK) && security.equals(SECURITY_PSK) ? true : result;

        return result;
    }

    /**
     * Uses the same identifier matching as the configuration overload. Security comes from the
     * scan and is tested with include instead of comparing labels, and an empty list returns null
     * early. The log line records the target's name, MAC and security.
     */
    public static WifiConfiguration getWifiConfiguration(WifiManager wifiManager, ScanResult scanResult) {

        final String SSID = formatSSID(scanResult.SSID);
        final String BSSID = formatSSID(scanResult.BSSID);
        final String security = getSecurity(scanResult);
        Log.d("common", String.format("目标WIFI 名称=%s,MAC=%s,加密类型=%s", SSID, BSSID, security));
        final List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        if ((configurations == null) || configurations.isEmpty()) {
            return null;
        }

        for (final WifiConfiguration config : configurations) {
            boolean b1 = (BSSID.equals(formatSSID(config.BSSID)) || SSID.equals(formatSSID(config.SSID)));
            boolean b2 = include(config, security);
            if (b1 && b2) {
                return config;
            }
        }
        return null;
    }

    /**
     * returns a SECURITY_* constant according to wifiConfiguration's security
     *
     * @return one of these constants: { SECURITY_NONE, SECURITY_WEP, SECURITY_PSK, SECURITY_EAP }
     */
    public static String getSecurity(WifiConfiguration wifiConfiguration) {
        // Here PSK ranks over EAP, the opposite of the scan version, so an entry with both WPA_PSK
        // and WPA_EAP set reports PSK.
        String result = wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE) && wifiConfiguration.wepKeys[0] != null ? SECURITY_WEP : SECURITY_NONE;
        result = wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) || wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X) ? SECURITY_EAP : result;
        result = wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK) ? SECURITY_PSK : result;
        return result;
    }


    /**
     * Strips every double quote, then wraps the rest in one pair, so a value already in quotes and
     * the same bare value give the same quoted string.
     */
    private static String formatPassword(String password) {
        password = password.replaceAll("\"", "");
        return String.format("\"%s\"", password);
    }

    private static String formatSSID(String SSID) {
        return WifiUtils.formatSSID(SSID);
    }

}
