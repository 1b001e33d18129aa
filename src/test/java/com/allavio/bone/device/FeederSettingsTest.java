/*
 * One test opens the settings route for device 9 with a single base setting and an empty more
 * list. It finds that row among the headers and follows its target to the volume page.
 */
package com.allavio.bone.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.device.activity.DeviceSettingActivity;
import com.allavio.bone.device.feed.FeedVolumeActivity;

import org.junit.Test;

import java.util.HashMap;

/**
 * Feeder settings: route feeder_setting lists the base and more settings of
 * jjdDevice/setting.html?do=index under their two headers, and a row opens its setting page.
 */
public class FeederSettingsTest extends DeviceJobTestCase {

    @Test
    public void feederSettingsListTheSettingsAndOpenOne() throws Exception {
        // The base row's target has mode device_feeder_volume with device 9 as its parameter.
        answer("jjdDevice/setting.html?do=index", "{\"base_setting\":[{\"name\":\"音量设置\","
                + "\"target\":{\"mode\":\"device_feeder_volume\",\"param\":{\"device_id\":\"9\"}}}],\"more_setting\":[]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("device_id", "9");
        DeviceSettingActivity page = open("feeder_setting", params);

        RecyclerView list = page.findViewById(R.id.device_standard_list);
        // One base setting and no more settings still give the adapter four rows, with the volume
        // row at position 1 after its header.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("9", request("jjdDevice/setting.html?do=index").param("device_id"));
        // A fixed 1080 by 1920 layout creates the view holder needed to reach row 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("音量设置", ((TextView) row.findViewById(R.id.df_setting_item_1_title)).getText().toString());

        row.performClick();
        // The row's target started FeedVolumeActivity, read from the next intent the app shadow
        // recorded.
        assertEquals(FeedVolumeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
