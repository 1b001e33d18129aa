package com.allavio.bone.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiSsid;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.device.activity.DeviceCNConfigActivity;
import com.allavio.bone.device.activity.DeviceCNGuideActivity;
import com.allavio.bone.device.feed.FeedDetailActivity;
import com.allavio.feeder.FeederUdpPeer;
import com.allavio.mall.common.network.WifiHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.util.ReflectionHelpers;

import java.net.DatagramSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Job 72, Wi-Fi provisioning of a feeder: route device_config_network_1 shows the guide; with the
 * agreement ticked, "next" asks jjdDevice/network.html?do=distNetworkTarget for the scanned device,
 * whose target (operation config_network) opens the configuring step device_config_network_2.
 * There the user picks the home Wi-Fi and its password; the app joins the feeder's hotspot, hands
 * the Wi-Fi to the feeder over UDP (the feeder stand-in on loopback, found through the target's
 * data), polls jjdDevice/network.html?do=distNetworkState and opens the feeder's page.
 */
public class WifiProvisioningTest extends DeviceJobTestCase {

    @Test
    public void wifiProvisioningHandsTheWifiToTheFeederAndOpensIt() throws Exception {
        int appPort;
        try (DatagramSocket free = new DatagramSocket()) {
            appPort = free.getLocalPort();
        }
        try (FeederUdpPeer feeder = new FeederUdpPeer("hello-feeder", "hello-app", "wifi-ok", appPort)) {
            server.answer("jjdDevice/network.html?do=distNetworkTarget", "{\"status_code\":200,\"message\":\"\",\"data\":{},"
                    + "\"action\":{\"code\":\"target\",\"data\":{\"target\":{\"mode\":\"config_network\",\"param\":"
                    + "{\"device_sn\":\"SN42\",\"product_id\":\"3\",\"network_type\":\"wifi\",\"token\":\"T7\",\"data\":{"
                    + "\"ssid\":\"feeder-SN42\",\"password\":\"devpass1\",\"device_udp_ip\":\"127.0.0.1\","
                    + "\"device_udp_port\":" + feeder.port() + ",\"app_udp_port\":" + appPort + ","
                    + "\"app_handshake_text\":\"hello-feeder\",\"device_handshake_text\":\"hello-app\","
                    + "\"handshake_success_text\":\"wifi-ok\"}}}}}}");
            answer("jjdDevice/network.html?do=distNetworkState", "{\"state\":true,\"device_id\":\"9\"}");
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            WifiManager wifi = app.getSystemService(WifiManager.class);
            wifi.setWifiEnabled(true);
            shadowOf(wifi).setScanResults(Arrays.asList(scanResult("HomeWifi"), scanResult("feeder-SN42")));
            ReflectionHelpers.setStaticField(WifiHelper.class, "INSTANCE", null);
            HashMap<String, String> params = new HashMap<>();
            params.put("device_sn", "SN42");
            DeviceCNGuideActivity guide = open("device_config_network_1", params);

            guide.findViewById(R.id.dcn_fragment_guide_check_xy).performClick();
            guide.findViewById(R.id.dcn_fragment_guide_next).performClick();
            assertEquals("SN42", request("jjdDevice/network.html?do=distNetworkTarget").param("device_sn"));
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            Activity config = startNext();
            assertEquals(DeviceCNConfigActivity.class, config.getClass());

            // The Wi-Fi step: the list comes from a scan, the home Wi-Fi is picked and its password typed.
            config.findViewById(R.id.dcn_fragment_wifi_wifi).performClick();
            app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView wifiList = ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_bottom_list_list);
            wifiList.measure(0, 0);
            wifiList.layout(0, 0, 1080, 1920);
            wifiList.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertEquals("HomeWifi", ((TextView) config.findViewById(R.id.dcn_fragment_wifi_wifi)).getText().toString());
            ((EditText) config.findViewById(R.id.dcn_fragment_wifi_pwd)).setText("homepass");
            config.findViewById(R.id.dcn_fragment_wifi_next).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.device_common_button_sure).performClick();

            // The system joins the feeder's hotspot; the UDP step then talks to the feeder.
            ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
            for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
                if (callback instanceof com.milavia.wifi.module.connect.android_q.WifiConnect_Q) {
                    callback.onAvailable(null);
                }
            }
            long end = System.currentTimeMillis() + 15_000;
            while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Thread.sleep(20);
            }

            assertEquals(Arrays.asList("hello-feeder", "ssid:HomeWifi,key:homepass,token:T7,end"), feeder.received());
            assertEquals("T7", request("jjdDevice/network.html?do=distNetworkState").param("token"));
            assertEquals("配网成功！", toast());
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertTrue(opened != null);
            assertEquals(FeedDetailActivity.class.getName(), opened.getComponent().getClassName());
        }
    }

    private static ScanResult scanResult(String ssid) {
        ScanResult result = ShadowScanResult.newInstance(ssid, "02:00:00:00:01:0" + ssid.length() % 10, "[WPA2-PSK-CCMP][ESS]", -50, 2412);
        result.wifiSsid = WifiSsid.fromBytes(ssid.getBytes());
        return result;
    }
}
