/*
 * Opens the device list first, with an empty productList, so that there is an activity to run the
 * bind operation from. The operation's device_sn is sent to bind. The test then waits for the
 * result activity to be started before building it with startNext() and reading the device title
 * and button.
 */
package com.allavio.bone.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.allavio.bone.device.activity.DeviceBindActivity;
import com.allavio.bone.device.activity.DeviceListActivity;
import com.allavio.mall.common.util.target.EpetTargetBean;

import org.junit.Test;

/**
 * Bind a device by its scanned code: operation jjd_device_blind posts the code's params to
 * jjdDevice/bind.html?do=bind and shows the bind result page with the device the server names.
 */
public class BindDeviceTest extends DeviceJobTestCase {

    @Test
    public void bindDeviceByScannedCodeShowsTheBoundDevice() throws Exception {
        answer("jjdDevice/main.html?do=productList", "{\"list\":[]}");
        answer("jjdDevice/bind.html?do=bind", "{\"bind_success\":\"1\",\"device_info\":{\"title\":\"智能喂食器\"},"
                + "\"target\":{\"mode\":\"jjd_device_main\",\"param\":{\"device_id\":\"9\"}}}");
        DeviceListActivity list = open("jjd_product_list", null);

        new EpetTargetBean("{\"mode\":\"jjd_device_blind\",\"param\":{\"device_sn\":\"SN42\"}}").go(list);

        assertEquals("SN42", request("jjdDevice/bind.html?do=bind").param("device_sn"));
        // The bind reply arrives asynchronously, so startNext() is called only once an activity
        // has actually been started.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity bound = startNext();
        assertEquals(DeviceBindActivity.class, bound.getClass());
        assertEquals("智能喂食器", ((TextView) bound.findViewById(R.id.dc_bind_device_name)).getText().toString());
        // With bind_success "1", the result page shows the device title from device_info and the
        // start button text.
        assertEquals("开始使用", ((TextView) bound.findViewById(R.id.dc_bind_device_button)).getText().toString());
    }
}
