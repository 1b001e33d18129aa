package com.milavia.wifi.module.connect.android_q;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiNetworkSpecifier;

public final class WifiConfig_Q {

    public static final String SECURITY_EAP = "EAP";
    public static final String SECURITY_PSK = "PSK";
    public static final String SECURITY_WEP = "WEP";
    public static final String SECURITY_NONE = "OPEN";

    /**
     * PSK is tested before EAP, so a capabilities string naming both yields PSK. Anything matching
     * none of the three counts as OPEN.
     */
    public static String getSecurity(ScanResult scanResult) {
        if (scanResult.capabilities.contains(SECURITY_PSK)) {
            return SECURITY_PSK;
        } else if (scanResult.capabilities.contains(SECURITY_EAP)) {
            return SECURITY_EAP;
        }
        return (scanResult.capabilities.contains(SECURITY_WEP)) ? SECURITY_WEP : SECURITY_NONE;
    }

    public static void setSecuritiesPassword(WifiNetworkSpecifier.Builder builder,
                                             String security, String password) {
        // Only EAP and PSK set a passphrase. OPEN and WEP leave the builder as it is, and a value
        // outside the four constants is ignored.
        switch (security) {
            case SECURITY_NONE:
                break;
            case SECURITY_EAP:
                builder.setWpa2Passphrase(password);
                break;
            case SECURITY_PSK:
                builder.setWpa2Passphrase(password);
                break;
            case SECURITY_WEP:
                break;
        }
    }
}
