/*
 * Opens device info by route with device_id 9, checks that the id reaches deviceInfoV2, and reads
 * the first row's name and value after laying out the list.
 */
package com.allavio.bone.device;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.device.activity.DeviceInfoActivity;

import org.junit.Test;

import java.util.HashMap;

/**
 * Device info: route device_detail_info lists the name/value rows of
 * jjdDevice/main.html?do=deviceInfoV2 for the device, followed by the firmware update row.
 */
public class DeviceInfoTest extends DeviceJobTestCase {

    @Test
    public void deviceInfoListsTheDeviceRows() throws Exception {
        answer("jjdDevice/main.html?do=deviceInfoV2", "{\"device_info\":[{\"name\":\"设备编号\",\"value\":\"SN42\",\"action\":\"copy\"}]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("device_id", "9");
        DeviceInfoActivity page = open("device_detail_info", params);

        RecyclerView list = page.findViewById(R.id.device_standard_list);
        // One row is answered, but the count is 2 because the firmware update row follows the
        // device rows.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("9", request("jjdDevice/main.html?do=deviceInfoV2").param("device_id"));
        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView create view
        // holders. Without this, findViewHolderForAdapterPosition has nothing to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("设备编号", ((TextView) row.itemView.findViewById(R.id.device_info_item_title)).getText().toString());
        assertEquals("SN42", ((TextView) row.itemView.findViewById(R.id.device_info_item_value)).getText().toString());
    }
}
