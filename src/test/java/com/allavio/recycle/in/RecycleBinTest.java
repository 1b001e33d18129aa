/*
 * Opens route recycle_bin under RecycleInTestApplication's router with two replies. The main reply
 * carries the contribution values and a tab list whose only tab is recycle_record, and the record
 * reply carries one row. The test waits first for the header value 120, then for the record list
 * in its child fragment, then lays the list out to read the row's text.
 */
package com.allavio.recycle.in;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.MallCommonTestCase;
import com.allavio.recycle.in.activity.RecycleInHomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The recycle bin: route recycle_bin (member/prop/recycle.html).
 */
@Config(application = RecycleInTestApplication.class)
public class RecycleBinTest extends MallCommonTestCase {

    @Test
    public void recycleBinShowsTheContributionValueAndTheRecords() throws Exception {
        // The exchange and can-recycle lists are empty, and the single tab of type recycle_record
        // is what makes the record list appear.
        answer("member/prop/recycle.html", "{\"contribution_value\":\"120\",\"total_contribution_value\":\"300\","
                + "\"exchange_list\":[],\"can_recycle_list\":[],"
                + "\"tab_list\":[{\"type\":\"recycle_record\",\"title\":\"回收记录\"}]}");
        answer("member/prop/recycle.html?do=record", "{\"list\":[{\"nick_name\":\"阿花\",\"text\":\"回收了一个纸箱\",\"num_text\":\"+5\",\"time_text\":\"今天\"}]}");
        RecycleInHomeActivity activity = open("recycle_bin", null);

        TextView value = activity.findViewById(R.id.recycle_in_home_header_value_);
        waitFor(() -> "120".equals(value.getText().toString()));
        // The record list sits in a child fragment made for the tab, so findViewById returns null
        // until that fragment's view is attached.
        waitFor(() -> activity.findViewById(R.id.recycle_in_home_child_fragment_recyclerView) != null);
        RecyclerView records = activity.findViewById(R.id.recycle_in_home_child_fragment_recyclerView);
        // Waits for the one row of the record reply before it measures and lays out the list.
        waitFor(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 1);
        records.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        records.layout(0, 0, 1080, 1920);
        assertEquals("回收了一个纸箱", ((TextView) records.getChildAt(0).findViewById(R.id.recycle_in_record_item_desc)).getText().toString());
    }
}
