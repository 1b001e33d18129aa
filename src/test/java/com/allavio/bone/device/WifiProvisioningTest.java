package com.allavio.bone.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.allavio.bone.device.activity.DeviceCNConfigActivity;
import com.allavio.bone.device.activity.DeviceCNGuideActivity;

import org.junit.Test;

import java.util.HashMap;

/**
 * Job 72, Wi-Fi provisioning of a feeder: route device_config_network_1 shows the guide; with the
 * agreement ticked, "next" asks jjdDevice/network.html?do=distNetworkTarget for the scanned device,
 * whose target (operation config_network) opens the configuring step device_config_network_2.
 */
public class WifiProvisioningTest extends DeviceJobTestCase {

    @Test
    public void wifiProvisioningGuideLeadsToTheConfiguringStep() throws Exception {
        server.answer("jjdDevice/network.html?do=distNetworkTarget", "{\"status_code\":200,\"message\":\"\",\"data\":{},"
                + "\"action\":{\"code\":\"target\",\"data\":{\"target\":{\"mode\":\"config_network\",\"param\":"
                + "{\"device_sn\":\"SN42\",\"product_id\":\"3\",\"network_type\":\"wifi\"}}}}}");
        HashMap<String, String> params = new HashMap<>();
        params.put("device_sn", "SN42");
        DeviceCNGuideActivity page = open("device_config_network_1", params);

        page.findViewById(R.id.dcn_fragment_guide_check_xy).performClick();
        page.findViewById(R.id.dcn_fragment_guide_next).performClick();

        assertEquals("SN42", request("jjdDevice/network.html?do=distNetworkTarget").param("device_sn"));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceCNConfigActivity.class.getName(), next.getComponent().getClassName());
    }
}
