package com.milavia.wifi.module.connect.android_q;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiEnterpriseConfig;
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
        // PSK sets a WPA2 passphrase; EAP sets a WPA2-Enterprise config, PEAP with MSCHAPv2 (the
        // usual password method) holding the password, as the caller gives no identity or
        // certificate. OPEN and WEP leave the builder as it is, and a value outside the four
        // constants is ignored.
        switch (security) {
            case SECURITY_NONE:
                break;
            case SECURITY_EAP:
                WifiEnterpriseConfig enterpriseConfig = new WifiEnterpriseConfig();
                enterpriseConfig.setEapMethod(WifiEnterpriseConfig.Eap.PEAP);
                enterpriseConfig.setPhase2Method(WifiEnterpriseConfig.Phase2.MSCHAPV2);
                enterpriseConfig.setPassword(password);
                builder.setWpa2EnterpriseConfig(enterpriseConfig);
                break;
            case SECURITY_PSK:
                builder.setWpa2Passphrase(password);
                break;
            case SECURITY_WEP:
                break;
        }
    }
}
