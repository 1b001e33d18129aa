/*
 * Opens the product list by route, lays it out to read the single product's name, and taps the
 * row. Its jjd_device_main target starts FeedDetailActivity.
 */
package com.allavio.bone.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.device.activity.DeviceListActivity;
import com.allavio.bone.device.feed.FeedDetailActivity;

import org.junit.Test;

/**
 * The device list: route jjd_product_list shows the products of
 * jjdDevice/main.html?do=productList, two a row, and a tap opens the product's target.
 */
public class DeviceListTest extends DeviceJobTestCase {

    @Test
    public void deviceListShowsTheProductsAndOpensOne() throws Exception {
        answer("jjdDevice/main.html?do=productList", "{\"list\":[{\"title\":\"智能喂食器\",\"image\":{},"
                + "\"target\":{\"mode\":\"jjd_device_main\",\"param\":{\"device_id\":\"9\"}}}]}");
        DeviceListActivity page = open("jjd_product_list", null);

        RecyclerView list = page.findViewById(R.id.device_standard_list);
        // One product in the answer gives exactly one item; this list has no extra row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The list is laid out at a fixed size so that the row at position 0 has a view holder to
        // read and click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("智能喂食器", ((TextView) row.itemView.findViewById(R.id.device_list_item_name)).getText().toString());

        row.itemView.performClick();
        assertEquals(FeedDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
