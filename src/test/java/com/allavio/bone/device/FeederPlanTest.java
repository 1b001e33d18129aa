/*
 * Three tests cover the plan list, adding a plan, editing a stored plan, and today's split list.
 * Each test opens its route with the map from device() and reads rows through text(). Both helpers
 * have package visibility and are also used by the other feeder tests. The add flow shows the
 * order the page needs: the detail request is answered before saving, and saving is refused until
 * repeat days are picked.
 */
package com.allavio.bone.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.backend.BackendServer;
import com.allavio.bone.device.feed.FeedPlantActivity;
import com.allavio.bone.device.feed.FeedPlantAddActivity;
import com.allavio.bone.device.feed.FeedPlantDayActivity;

import org.junit.Test;

import java.util.HashMap;

/**
 * The feeder's plans: route device_feeder_plan lists the plans of
 * jjdDevice/feeder/plan.html?do=List and its button opens feeder_plant_add, which asks a repeating
 * plan for its days and then posts the new plan to plan.html?do=savePlan; route feeder_plant_today lists today's plans that are on, then those
 * that are off, apart.
 */
public class FeederPlanTest extends DeviceJobTestCase {

    /**
     * One enabled plan, plan_state "1": id 5 at 08:00 with 2 portions. The today test reuses it as
     * its single plan that is on.
     */
    private static final String PLAN = "{\"plan_id\":\"5\",\"plan_name\":\"早餐\",\"plan_time\":\"08:00\",\"plan_num\":\"2\",\"plan_state\":\"1\"}";

    @Test
    public void plansListTheFeederPlansAndANewPlanIsSaved() throws Exception {
        answer("jjdDevice/feeder/plan.html?do=List", "{\"next_feed_time\":\"下次出粮 08:00\",\"plan_list\":[" + PLAN + "]}");
        // The add page requests plan.html?do=detail when it opens, as the request call further
        // down checks.
        answer("jjdDevice/feeder/plan.html?do=detail", "{\"max_out_num\":10,\"feed_unit_weight\":5}");
        answer("jjdDevice/feeder/plan.html?do=savePlan", "{}");
        FeedPlantActivity plans = open("device_feeder_plan", device());

        RecyclerView list = plans.findViewById(R.id.df_plant_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("9", request("jjdDevice/feeder/plan.html?do=List").param("device_id"));
        assertEquals("下次出粮 08:00", ((TextView) plans.findViewById(R.id.df_plant_top_tip)).getText().toString());
        assertEquals("早餐", text(list, 0, R.id.df_plant_item_name));

        plans.findViewById(R.id.df_plant_button).performClick();
        // The plan button starts the add page, and that started activity is taken over here so its
        // views can be reached.
        FeedPlantAddActivity add = (FeedPlantAddActivity) startNext();
        assertEquals("添加计划", ((TextView) add.findViewById(R.id.df_plant_title)).getText().toString());
        // This checks that the add page asked for the detail before any save is tried.
        request("jjdDevice/feeder/plan.html?do=detail");
        // With no repeat day picked, saving is refused with a toast.
        add.findViewById(R.id.df_plant_right_checker).performClick();
        assertEquals("请完善计划重复日期 ~", toast());
        // Days 1 and 3, picked in that order, are posted joined by a comma as "1,3".
        add.findViewById(R.id.df_plant_add_repeat_week_select_1).performClick();
        add.findViewById(R.id.df_plant_add_repeat_week_select_3).performClick();
        add.findViewById(R.id.df_plant_right_checker).performClick();

        BackendServer.Request saved = request("jjdDevice/feeder/plan.html?do=savePlan");
        assertEquals("9", saved.param("device_id"));
        assertEquals("1,3", saved.param("week"));
    }

    @Test
    public void anEditedPlanIsSavedAtItsStoredTime() throws Exception {
        // Plan 5 is stored at 8:30, with hour and minute as separate fields. Nothing is changed
        // before saving, so both must come back as sent.
        answer("jjdDevice/feeder/plan.html?do=detail", "{\"max_out_num\":10,\"feed_unit_weight\":5,\"plan_data\":"
                + "{\"plan_id\":\"5\",\"plan_name\":\"早餐\",\"plan_hour\":\"8\",\"plan_minute\":\"30\",\"plan_num\":\"2\",\"week\":\"1,3\"}}");
        answer("jjdDevice/feeder/plan.html?do=savePlan", "{}");
        HashMap<String, String> params = device();
        // plan_id makes the add page edit plan 5. device() returns a new map on each call, so
        // adding to it does not affect other tests.
        params.put("plan_id", "5");
        FeedPlantAddActivity edit = open("feeder_plant_add", params);

        request("jjdDevice/feeder/plan.html?do=detail");
        edit.findViewById(R.id.df_plant_right_checker).performClick();

        BackendServer.Request saved = request("jjdDevice/feeder/plan.html?do=savePlan");
        assertEquals("8", saved.param("plan_hour"));
        assertEquals("30", saved.param("plan_minute"));
    }

    @Test
    public void todayListsThePlansOnThenThoseOff() throws Exception {
        // One plan is on and one is off. The page shows them as three rows: the on plan, a
        // separating row, then the off plan.
        answer("jjdDevice/feeder/plan.html?do=todayList", "{\"next_feed_time\":\"下次出粮 08:00\",\"on_plan_list\":[" + PLAN
                + "],\"off_plan_list\":[{\"plan_id\":\"6\",\"plan_name\":\"晚餐\",\"plan_num\":\"1\",\"plan_state\":\"0\",\"state_text\":\"已关闭\"}]}");
        FeedPlantDayActivity today = open("feeder_plant_today", device());

        RecyclerView list = today.findViewById(R.id.df_plant_today_list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("下次出粮 08:00", ((TextView) today.findViewById(R.id.df_plant_today_tip)).getText().toString());
        assertEquals("早餐", text(list, 0, R.id.df_plant_item_name));
        // Row 1 is neither plan; it has view type 0 and separates the on list from the off list.
        assertEquals(0, list.getAdapter().getItemViewType(1));
        assertEquals("晚餐", text(list, 2, R.id.df_plant_item_name));
    }

    /**
     * Returns a new mutable map holding only device_id 9, which callers may extend.
     */
    static HashMap<String, String> device() {
        HashMap<String, String> params = new HashMap<>();
        params.put("device_id", "9");
        return params;
    }

    /**
     * A measure and layout at exactly 1080 by 1920 makes the RecyclerView create its view holders;
     * without it, findViewHolderForAdapterPosition finds none. A row beyond what fits on that size
     * would still have no holder.
     */
    static String text(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
