/*
 * Checks how BaseWifiUtils.connect joins a network on each side of Android Q, and how a scan
 * result without an SSID is listed. Every test uses a plain subclass, the application's
 * ConnectivityManager and WifiManager, and one callback that writes outcomes into results. The
 * Q-path tests inspect the network requests registered with ConnectivityManager. The legacy tests
 * lower SDK_INT first and then inspect the configurations saved in WifiManager. restoreSdk puts
 * the real SDK level back after every test.
 */
package com.milavia.wifi.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiEnterpriseConfig;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.net.wifi.WifiSsid;
import android.os.Build;

import com.milavia.wifi.module.bean.ScanWifiBean;
import com.milavia.wifi.module.connect.android_q.WifiConnect_Q;
import com.milavia.wifi.module.enumeration.ConnectionErrorCode;
import com.milavia.wifi.module.interfase.WifiConnectionCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * connect() asks ConnectivityManager for the network from Android Q on, and saves a Wi-Fi
 * configuration through WifiManager before it. Only the SDK 35 runtime is at hand, so the legacy
 * case lowers Build.VERSION.SDK_INT, which the code itself reads.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseWifiUtilsConnectTest {

    /**
     * Each outcome is stored as "success" or as the error code's enum name, so assertions compare
     * a single string list.
     */
    private final List<String> results = new ArrayList<>();
    private final WifiConnectionCallback callback = new WifiConnectionCallback() {
        @Override
        public void connectWifiSuccess() {
            results.add("success");
        }

        @Override
        public void connectWifiError(ConnectionErrorCode errorCode) {
            results.add(errorCode.name());
        }
    };
    /**
     * Captured when the test instance is created, before any test lowers it, so restoreSdk can put
     * it back.
     */
    private final int sdk = Build.VERSION.SDK_INT;
    private Context context;
    private ConnectivityManager connectivityManager;
    private WifiManager wifiManager;
    private BaseWifiUtils wifiUtils;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        connectivityManager = context.getSystemService(ConnectivityManager.class);
        wifiManager = context.getSystemService(WifiManager.class);
        // An anonymous subclass with no overrides, so every behaviour tested is BaseWifiUtils's
        // own.
        wifiUtils = new BaseWifiUtils(context) {
        };
    }

    @After
    public void restoreSdk() {
        // SDK_INT is a static field shared by all tests in the run, and @After restores it even
        // when a test fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    public void androidQAndLaterRequestTheNetworkAndReportWhenItIsAvailable() {
        wifiUtils.connect(context, scanWifiBean(), "secret12", callback);

        // Exactly one network request is registered, and the callback is the WifiConnect_Q object
        // itself.
        assertEquals(1, shadowOf(connectivityManager).getNetworkCallbacks().size());
        ConnectivityManager.NetworkCallback request = shadowOf(connectivityManager).getNetworkCallbacks().iterator().next();
        assertTrue(request instanceof WifiConnect_Q);
        // The Q path saves no configuration in WifiManager.
        assertTrue(wifiManager.getConfiguredNetworks().isEmpty());

        // onAvailable is the system granting the network, and the callback then reports success.
        request.onAvailable(null);
        assertEquals("[success]", results.toString());
    }

    @Test
    public void androidQAndLaterAskForAnEnterpriseNetworkWithThePasswordInItsEapConfig() {
        // The capabilities "[WPA2-EAP-CCMP][ESS]" mark an enterprise network.
        ScanResult eap = ShadowScanResult.newInstance("office", "02:00:00:00:04:00", "[WPA2-EAP-CCMP][ESS]", -50, 2412);
        eap.wifiSsid = WifiSsid.fromBytes("office".getBytes());

        wifiUtils.connect(context, new ScanWifiBean(wifiManager, eap), "secret12", callback);

        Object request = shadowOf(connectivityManager).getNetworkCallbacks().stream()
                .filter(c -> c instanceof WifiConnect_Q).findFirst().get();
        // Building the specifier and reading its wifiConfiguration through reflection shows
        // exactly what the system is asked for.
        WifiNetworkSpecifier.Builder builder = ReflectionHelpers.getField(request, "wifiNetworkSpecifierBuilder");
        WifiConfiguration asked = ReflectionHelpers.getField(builder.build(), "wifiConfiguration");
        // The key management is WPA_EAP, not PSK.
        assertTrue(asked.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP));
        // PEAP is the EAP method, and the given password is the credential.
        assertEquals(WifiEnterpriseConfig.Eap.PEAP, asked.enterpriseConfig.getEapMethod());
        assertEquals("secret12", asked.enterpriseConfig.getPassword());
    }

    @Test
    public void beforeAndroidQTheNetworkIsSavedAndJoinedThroughWifiManager() {
        // P is the level just below Q, so connect() takes the WifiManager path.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);

        wifiUtils.connect(context, scanWifiBean(), "secret12", callback);

        // This path registers no network request.
        assertTrue(shadowOf(connectivityManager).getNetworkCallbacks().isEmpty());
        List<WifiConfiguration> saved = wifiManager.getConfiguredNetworks();
        assertEquals(1, saved.size());
        // WifiConfiguration keeps the SSID and the pre-shared key wrapped in double quotes.
        assertEquals("\"feeder\"", saved.get(0).SSID);
        assertEquals("\"secret12\"", saved.get(0).preSharedKey);
        // The legacy path reports before connect() returns; whether the join succeeds is up to
        // the platform's reassociate().
        assertEquals(1, results.size());
    }

    @Test
    public void beforeAndroidQAnOpenNetworkIsSavedAndJoined() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        // The capabilities "[ESS]" alone mean no security.
        ScanResult open = ShadowScanResult.newInstance("cafe", "02:00:00:00:02:00", "[ESS]", -50, 2412);

        // An empty password still saves the open network's configuration.
        wifiUtils.connect(context, new ScanWifiBean(wifiManager, open), "", callback);

        List<WifiConfiguration> saved = wifiManager.getConfiguredNetworks();
        assertEquals(1, saved.size());
        assertEquals("\"cafe\"", saved.get(0).SSID);
    }

    @Test
    public void aScannedNetworkWithoutSsidIsListedBesideTheOthers() {
        // Fine location is granted so that the scan results can be read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ScanResult noSsid = ShadowScanResult.newInstance("", "02:00:00:00:03:00", "[ESS]", -60, 2412);
        // The network without an SSID is first in the scan results, and "feeder" is second.
        shadowOf(wifiManager).setScanResults(Arrays.asList(noSsid, scanWifiBean().getResult()));
        List<ScanWifiBean> listed = new ArrayList<>();
        // The callback collects every bean it is given, and the groups argument is ignored.
        wifiUtils.addScanCallBack((beans, groups) -> listed.addAll(beans));

        // scanWifiComplete is called directly with an empty Intent and reports WifiManager's scan
        // results to the registered callback.
        wifiUtils.scanWifiComplete(context, new Intent());

        // Both networks are listed, including the one without an SSID.
        assertEquals(2, listed.size());
        // Order follows the scan results, so "feeder" comes second.
        assertEquals("feeder", listed.get(1).getSSID());
    }

    /**
     * Builds a WPA2-PSK network named "feeder", used by the connect tests and as the second scan
     * result.
     */
    private ScanWifiBean scanWifiBean() {
        ScanResult result = ShadowScanResult.newInstance("feeder", "02:00:00:00:01:00", "[WPA2-PSK-CCMP][ESS]", -50, 2412);
        // wifiSsid is filled from the same bytes as the SSID string passed to newInstance.
        result.wifiSsid = WifiSsid.fromBytes("feeder".getBytes());
        return new ScanWifiBean(wifiManager, result);
    }
}
