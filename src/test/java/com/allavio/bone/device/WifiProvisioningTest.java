/*
 * Three tests share one path built from helpers that must run in this order. configStep answers
 * distNetworkTarget, fakes the phone's scan, and walks the guide into the config activity.
 * chooseWifi picks the first scanned network and types the password. joinFeederHotspot presses
 * next and continue, then reports the hotspot as available. Ports come from freePort, so the UDP
 * peer and the app's side get unused ports. The other four tests use none of these helpers: two
 * fire targets straight at the app, one checks the pre-Q network helper, one checks
 * ThreadHelper.submit.
 */
package com.allavio.bone.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiSsid;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.base.library.library.ThreadHelper;
import com.allavio.bone.device.activity.DeviceCNConfigActivity;
import com.allavio.bone.device.activity.DeviceCNGuideActivity;
import com.allavio.bone.device.activity.DeviceCNReDistNetActivity;
import com.allavio.bone.device.feed.FeedDetailActivity;
import com.allavio.feeder.FeederUdpPeer;
import com.allavio.mall.common.network.WifiHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.milavia.wifi.module.connect.android_low.WIfiConnectUtils_Low;
import com.milavia.wifi.module.connect.android_q.WifiConnect_Q;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.net.DatagramSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Wi-Fi provisioning of a feeder: route device_config_network_1 shows the guide; with the
 * agreement ticked, "next" asks jjdDevice/network.html?do=distNetworkTarget for the scanned device,
 * whose target (operation config_network) opens the configuring step device_config_network_2.
 * There the user picks the home Wi-Fi and its password; the app joins the feeder's hotspot, hands
 * the Wi-Fi to the feeder over UDP (the feeder stand-in on loopback, found through the target's
 * data), polls jjdDevice/network.html?do=distNetworkState and opens the feeder's page. Then the
 * Wi-Fi step's checks, the timeout when no feeder answers (the step's package is instrumented so
 * that its clock is the test's), and operation redist_network's page that starts again.
 */
@Config(instrumentedPackages = "com.allavio.bone.device.fragment")
public class WifiProvisioningTest extends DeviceJobTestCase {

    @Test
    public void wifiProvisioningHandsTheWifiToTheFeederAndOpensIt() throws Exception {
        // The app's port is chosen before the peer is built, because the peer is told it. The peer
        // also gets the same three handshake texts that configStep writes into the target, so both
        // sides agree.
        int appPort = freePort();
        try (FeederUdpPeer feeder = new FeederUdpPeer("hello-feeder", "hello-app", "wifi-ok", appPort)) {
            answer("jjdDevice/network.html?do=distNetworkState", "{\"state\":true,\"device_id\":\"9\"}");
            // feeder.port() is written into the target as device_udp_port. The scan lists the home
            // network and the feeder's hotspot.
            Activity config = configStep(feeder.port(), appPort, "HomeWifi", "feeder-SN42");
            // The guide posts the serial it was opened with.
            assertEquals("SN42", request("jjdDevice/network.html?do=distNetworkTarget").param("device_sn"));

            // chooseWifi must come before joinFeederHotspot, which presses next with that choice.
            chooseWifi(config, "homepass");
            assertEquals("HomeWifi", ((TextView) config.findViewById(R.id.dcn_fragment_wifi_wifi)).getText().toString());
            joinFeederHotspot(config);
            // Time is driven until an activity start is pending. By then the UDP exchange and the
            // state polling have taken place, as the asserts below check.
            runClock(() -> shadowOf(app).peekNextStartedActivity() != null);

            // The peer received the app handshake first, then one line with the chosen SSID, the
            // typed password and the target's token T7.
            assertEquals(Arrays.asList("hello-feeder", "ssid:HomeWifi,key:homepass,token:T7,end"), feeder.received());
            // The target's token T7 is also what distNetworkState is polled with.
            assertEquals("T7", request("jjdDevice/network.html?do=distNetworkState").param("token"));
            assertEquals("配网成功！", toast());
            Intent opened = shadowOf(app).getNextStartedActivity();
            // After a state reply of true, the feeder's page FeedDetailActivity is started.
            assertEquals(FeedDetailActivity.class.getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void theWifiStepAsksForTheWifiItsPasswordAndTheFeedersHotspot() throws Exception {
        // Only the home network is scanned, so the hotspot check at the end must fail.
        Activity config = configStep(freePort(), freePort(), "HomeWifi");

        // The checks fire in a fixed order: no network chosen, then an empty password, then a
        // missing hotspot. Each is satisfied before the next one shows.
        config.findViewById(R.id.dcn_fragment_wifi_next).performClick();
        assertEquals("请选择WIFI", toast());
        chooseWifi(config, "");
        config.findViewById(R.id.dcn_fragment_wifi_next).performClick();
        assertEquals("请输入WIFI密码", toast());
        ((EditText) config.findViewById(R.id.dcn_fragment_wifi_pwd)).setText("homepass");
        config.findViewById(R.id.dcn_fragment_wifi_next).performClick();
        assertEquals("没有找到设备热点，请确认设备是否处于待配网状态！", toast());
    }

    @Test
    public void withNoAnswerFromTheFeederProvisioningTimesOutAndStartsAgain() throws Exception {
        Activity config = configStep(freePort(), freePort(), "HomeWifi", "feeder-SN42");
        chooseWifi(config, "homepass");
        joinFeederHotspot(config);
        // Three seconds of main-looper time bring up the UDP status view while the exchange waits
        // for an answer that never comes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(config.findViewById(R.id.dcn_fragment_udp_status) != null);

        // Moving the system clock two minutes ahead puts the step past its timeout. The looper is
        // then run until the timeout view appears.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        runClock(() -> config.findViewById(R.id.dcn_fragment_timeout_next) != null);
        config.findViewById(R.id.dcn_fragment_timeout_next).performClick();
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceCNGuideActivity.class.getName(), again.getComponent().getClassName());
        // Starting again passes serial SN42 back to the guide and finishes the config step.
        assertEquals("SN42", again.getStringExtra("device_sn"));
        assertTrue(config.isFinishing());
    }

    @Test
    public void aProvisioningTargetWithoutANetworkTypeOpensTheConfigStep() throws Exception {
        // The target has no network_type and empty data, yet config_network still opens the config
        // step.
        new EpetTargetBean("{\"mode\":\"config_network\",\"param\":{\"device_sn\":\"SN42\",\"data\":{}}}").go(app);
        Intent config = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceCNConfigActivity.class.getName(), config.getComponent().getClassName());
    }

    @Test
    public void redistNetworkOffersToStartProvisioningAgain() throws Exception {
        // redist_network needs only the serial, which its next button passes on to the guide.
        new EpetTargetBean("{\"mode\":\"redist_network\",\"param\":{\"device_sn\":\"SN42\"}}").go(app);
        Activity redist = startNext();
        assertEquals(DeviceCNReDistNetActivity.class, redist.getClass());

        redist.findViewById(R.id.dcn_fragment_re_dist_next).performClick();
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceCNGuideActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("SN42", again.getStringExtra("device_sn"));
    }

    /** Below Android Q the chosen scanned network stays enabled although its saved entry has no BSSID. */
    @Test
    public void keepingAScannedNetworkLeavesItsSavedEntryEnabled() {
        WifiManager wifi = app.getSystemService(WifiManager.class);
        // Two saved networks. Neither saved entry holds the scanned BSSID, so HomeWifi can match
        // the scan only by name.
        WifiConfiguration home = new WifiConfiguration();
        home.SSID = "\"HomeWifi\"";
        int homeId = wifi.addNetwork(home);
        WifiConfiguration cafe = new WifiConfiguration();
        cafe.SSID = "\"Cafe\"";
        int cafeId = wifi.addNetwork(cafe);
        ScanResult scanned = ShadowScanResult.newInstance("HomeWifi", "02:00:00:00:01:00", "[WPA2-PSK-CCMP][ESS]", -50, 2412);

        // HomeWifi matches the scanned SSID and stays enabled, while Cafe is disabled; the call
        // must also return true.
        assertTrue(WIfiConnectUtils_Low.disableAllButOne(wifi, scanned));
        assertTrue(shadowOf(wifi).isNetworkEnabled(homeId));
        assertFalse(shadowOf(wifi).isNetworkEnabled(cafeId));
    }

    /** Submitting work, as for the UDP exchange, returns before the work is done. */
    @Test
    public void submittedWorkRunsWithoutHoldingTheCaller() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        // The task blocks on the latch for up to 3 seconds. If submit ran it on the caller's
        // thread, isDone would already be true here. The bounded get then fails the test instead
        // of hanging.
        Future<?> task = ThreadHelper.getInstance().submit(() -> {
            try {
                release.await(3, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        assertFalse(task.isDone());
        release.countDown();
        task.get(3, TimeUnit.SECONDS);
    }

    /**
     * From the guide to the Wi-Fi step, the feeder's UDP peer at feederPort on loopback, the
     * phone's Wi-Fi scan showing these networks.
     */
    private Activity configStep(int feederPort, int appPort, String... ssids) throws Exception {
        server.answer("jjdDevice/network.html?do=distNetworkTarget", "{\"status_code\":200,\"message\":\"\",\"data\":{},"
                + "\"action\":{\"code\":\"target\",\"data\":{\"target\":{\"mode\":\"config_network\",\"param\":"
                + "{\"device_sn\":\"SN42\",\"product_id\":\"3\",\"network_type\":\"wifi\",\"token\":\"T7\",\"data\":{"
                + "\"ssid\":\"feeder-SN42\",\"password\":\"devpass1\",\"device_udp_ip\":\"127.0.0.1\","
                + "\"device_udp_port\":" + feederPort + ",\"app_udp_port\":" + appPort + ","
                + "\"app_handshake_text\":\"hello-feeder\",\"device_handshake_text\":\"hello-app\","
                + "\"handshake_success_text\":\"wifi-ok\"}}}}}}");
        // Location permission and enabled Wi-Fi are set before the guide opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wifi = app.getSystemService(WifiManager.class);
        wifi.setWifiEnabled(true);
        List<ScanResult> results = new ArrayList<>();
        for (String ssid : ssids) {
            // Each result gets its own BSSID ending in its index: 0 for the first network, 1 for
            // the second.
            ScanResult result = ShadowScanResult.newInstance(ssid, "02:00:00:00:01:0" + results.size(), "[WPA2-PSK-CCMP][ESS]", -50, 2412);
            // wifiSsid is also set from the name's raw bytes, next to the SSID string that
            // newInstance sets.
            result.wifiSsid = WifiSsid.fromBytes(ssid.getBytes());
            results.add(result);
        }
        shadowOf(wifi).setScanResults(results);
        // Clearing WifiHelper's static INSTANCE means the next use builds it afresh instead of
        // keeping one from an earlier test.
        ReflectionHelpers.setStaticField(WifiHelper.class, "INSTANCE", null);
        HashMap<String, String> params = new HashMap<>();
        params.put("device_sn", "SN42");
        DeviceCNGuideActivity guide = open("device_config_network_1", params);

        // The agreement box must be ticked before next is pressed.
        guide.findViewById(R.id.dcn_fragment_guide_check_xy).performClick();
        guide.findViewById(R.id.dcn_fragment_guide_next).performClick();
        // The start of the config activity follows the distNetworkTarget reply asynchronously, so
        // the test waits for it before taking it over.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity config = startNext();
        assertEquals(DeviceCNConfigActivity.class, config.getClass());
        return config;
    }

    /**
     * Taps the Wi-Fi name, lets the scan come in, picks the first network and types the password.
     */
    private void chooseWifi(Activity config, String password) {
        config.findViewById(R.id.dcn_fragment_wifi_wifi).performClick();
        // The scan-results broadcast is sent by hand, and the looper is idled so the bottom list
        // dialog fills.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView wifiList = ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_bottom_list_list);
        // measure(0, 0) is UNSPECIFIED in both directions. Together with the fixed layout, it
        // gives row 0 a holder to click.
        wifiList.measure(0, 0);
        wifiList.layout(0, 0, 1080, 1920);
        // Row 0 is the first scanned network, HomeWifi for every caller.
        wifiList.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((EditText) config.findViewById(R.id.dcn_fragment_wifi_pwd)).setText(password);
    }

    /**
     * "Next", "continue", and the system reports the feeder's hotspot joined.
     */
    private void joinFeederHotspot(Activity config) {
        config.findViewById(R.id.dcn_fragment_wifi_next).performClick();
        // Pressing the continue dialog's sure button starts joining the feeder's hotspot.
        ShadowDialog.getLatestDialog().findViewById(R.id.device_common_button_sure).performClick();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Only WifiConnect_Q callbacks are told the network is available, and they get a null
        // Network.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            if (callback instanceof WifiConnect_Q) {
                callback.onAvailable(null);
            }
        }
    }

    private static int freePort() throws Exception {
        // Binding port 0 lets the system pick a free UDP port. The socket is closed on return, so
        // the port can be bound again.
        try (DatagramSocket free = new DatagramSocket()) {
            return free.getLocalPort();
        }
    }
}
