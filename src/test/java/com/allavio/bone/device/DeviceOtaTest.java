/*
 * Walks the firmware update through the three ota_info states, swapping the otaInfo answer before
 * each step. State 1, with a version, shows the update badge and the offer. State 2 shows download
 * progress. State 3 replaces the progress dialog with the success dialog.
 */
package com.allavio.bone.device;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.device.activity.DeviceInfoActivity;
import com.allavio.bone.device.dialog.DeviceOTADownDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The firmware update: on device_detail_info the update row offers the version of
 * jjdDevice/ota.html?do=otaInfo; "update now" posts ota.html?do=startUpdate and shows the download
 * progress, which is polled every three seconds until otaInfo says the update succeeded.
 */
public class DeviceOtaTest extends DeviceJobTestCase {

    @Test
    public void firmwareUpdateStartsAndReportsSuccess() throws Exception {
        answer("jjdDevice/main.html?do=deviceInfoV2", "{\"device_info\":[{\"name\":\"固件版本\",\"value\":\"1.0.0\"}]}");
        // State 1 with ota_version marks an update as available, which shows the badge on the
        // update row at position 1.
        answer("jjdDevice/ota.html?do=otaInfo", "{\"ota_info\":{\"state\":1,\"ota_version\":\"2.0.1\",\"ota_desc\":\"修复出粮\"}}");
        answer("jjdDevice/ota.html?do=startUpdate", "{}");
        DeviceInfoActivity page = open("device_detail_info", FeederPlanTest.device());

        RecyclerView list = page.findViewById(R.id.device_standard_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The test waits for both the first device row and the badge, because the row and the OTA
        // state arrive from separate requests.
        waitFor(() -> FeederPlanTest.text(list, 0, R.id.device_info_item_title) != null
                && list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.device_info_item_ota_badge).getVisibility() == View.VISIBLE);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("发现可更新的固件版本", title(ShadowDialog.getLatestDialog()));
        // The answer moves to state 2 before the confirm button is pressed, so the first poll
        // after startUpdate already sees ota_process 0.5, shown as 50%.
        answer("jjdDevice/ota.html?do=otaInfo", "{\"ota_info\":{\"state\":2,\"ota_process\":0.5}}");
        ShadowDialog.getLatestDialog().findViewById(R.id.device_common_button_sure).performClick();

        assertEquals("9", request("jjdDevice/ota.html?do=startUpdate").param("device_id"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DeviceOTADownDialog
                && "50%".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.difd_progress_value)).getText().toString()));
        // State 3 is picked up by the next three-second poll. runClock advances the clock until
        // the download dialog is no longer the latest.
        answer("jjdDevice/ota.html?do=otaInfo", "{\"ota_info\":{\"state\":3,\"ota_version\":\"2.0.1\",\"ota_desc\":\"修复出粮\"}}");
        runClock(() -> !(ShadowDialog.getLatestDialog() instanceof DeviceOTADownDialog));
        assertEquals("固件已成功更新", title(ShadowDialog.getLatestDialog()));
    }

    /**
     * Both the update offer and the success dialog show their heading in
     * device_bottom_dialog_title.
     */
    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.device_bottom_dialog_title)).getText().toString();
    }
}
