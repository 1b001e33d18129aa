/*
 * Reuses the feeder answer and device parameters from the other feeder tests. The test taps the
 * feed button, confirms in the weight dialog, and lets the clock run until the operation carried
 * in the doOut reply has opened the offline sheet. The sheet's device button is expected to start
 * DeviceInfoActivity with the same device_id.
 */
package com.allavio.bone.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.allavio.bone.device.activity.DeviceInfoActivity;
import com.allavio.bone.device.dialog.DeviceOffLineDialog;
import com.allavio.bone.device.feed.FeedDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * An offline feeder: when the backend answers "feed now" with operation
 * jjd_device_offline, the offline sheet shows over the feeder's page and its device button opens
 * device_detail_info for that feeder.
 */
public class DeviceOfflineTest extends DeviceJobTestCase {

    @Test
    public void offlineFeederShowsTheOfflineSheetThatLeadsToItsInfo() throws Exception {
        answer("jjdDevice/main.html", FeederControlTest.FEEDER);
        // The whole body is given so that it can carry a top-level action whose target is the
        // jjd_device_offline operation for device 9.
        server.answer("jjdDevice/feeder/outFood.html?do=doOut", "{\"status_code\":200,\"message\":\"\",\"data\":{},"
                + "\"action\":{\"code\":\"target\",\"data\":{\"target\":{\"mode\":\"jjd_device_offline\",\"param\":{\"device_id\":\"9\"}}}}}");
        FeedDetailActivity page = open("jjd_device_main", FeederPlanTest.device());

        waitFor(() -> page.findViewById(R.id.df_detail_bottom_feed_1_pet) != null);
        page.findViewById(R.id.df_detail_bottom_feed_1_pet).performClick();
        // The feed dialog's weight button is what sends doOut.
        ShadowDialog.getLatestDialog().findViewById(R.id.df_dialog_feed_weight_button).performClick();
        request("jjdDevice/feeder/outFood.html?do=doOut");
        // runClock steps the main looper one second at a time, for up to fifteen seconds, until
        // the offline dialog is the latest one.
        runClock(() -> ShadowDialog.getLatestDialog() instanceof DeviceOffLineDialog);

        Dialog offline = ShadowDialog.getLatestDialog();
        offline.findViewById(R.id.device_dialog_off_line_device_detail).performClick();
        Intent info = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceInfoActivity.class.getName(), info.getComponent().getClassName());
        // The device_id from the offline operation is passed on as an extra.
        assertEquals("9", info.getStringExtra("device_id"));
    }
}
