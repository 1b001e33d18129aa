/*
 * Five tests open the feeder's main page on the FEEDER reply, wait until its bottom controls
 * exist, press them, and inspect what reached the fake server. Where the number of calls, rather
 * than their contents, shows the behaviour, the tests tally recorded requests by key. The timeout
 * test uses count for this, and the call-pet test filters inline. In the timeout test the order
 * matters: the feed-out is fetched first, so the baseline of main.html loads is taken after it.
 */
package com.allavio.bone.device;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.backend.BackendServer;
import com.allavio.bone.device.feed.FeedDetailActivity;
import com.allavio.bone.device.feed.dialog.DFirstCallPetDialog;
import com.allavio.bone.device.feed.dialog.PreFeedDialog;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/**
 * Feeder control: route jjd_device_main shows the feeder of jjdDevice/main.html; "feed now"
 * opens the portion dialog and posts jjdDevice/feeder/outFood.html?do=doOut for that device; "call
 * pet" first shows its guide once, whose call button posts jjdDevice/feeder/audio.html?do=CallPet,
 * and later calls post at once; a feed-out the device never confirms is reported to
 * outFood.html?do=timeout and the feeder is reloaded, whatever that report answers; the owner's
 * statistics list the log of outFood.html?do=count, and a range tab asks for that range.
 */
public class FeederControlTest extends DeviceJobTestCase {

    /**
     * Device 9 is owned by the user (is_self) and allows at most 10 portions per feed-out.
     * use_count is the empty object that one test strips out.
     */
    static final String FEEDER = "{\"type\":1,\"device_id\":\"9\",\"page_title\":\"客厅喂食器\","
            + "\"data\":{\"is_self\":true,\"max_out_num\":10,\"plan_num\":2,\"work_mode\":\"0\",\"use_count\":{}}}";

    @Test
    public void feedNowPostsThePortionsForTheFeeder() throws Exception {
        answer("jjdDevice/main.html", FEEDER);
        answer("jjdDevice/feeder/outFood.html?do=doOut", "{}");
        HashMap<String, String> params = new HashMap<>();
        params.put("device_id", "9");
        FeedDetailActivity page = open("jjd_device_main", params);

        // The bottom controls exist only after main.html has been parsed, so the test waits for
        // the view itself.
        waitFor(() -> page.findViewById(R.id.df_detail_bottom_feed_1_pet) != null);
        page.findViewById(R.id.df_detail_bottom_feed_1_pet).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Feed now first opens PreFeedDialog, and nothing is posted until its weight button is
        // pressed.
        assertEquals(PreFeedDialog.class, dialog.getClass());
        dialog.findViewById(R.id.df_dialog_feed_weight_button).performClick();

        BackendServer.Request post = request("jjdDevice/feeder/outFood.html?do=doOut");
        assertEquals("POST", post.method);
        // No portion was changed, so the dialog posts its starting count of 1.
        assertEquals("1", post.param("unit_num"));
        assertEquals("9", post.param("device_id"));
    }

    @Test
    public void aFeedOutThatTimesOutRefreshesTheFeederThoughItsReportFails() throws Exception {
        answer("jjdDevice/main.html", FEEDER);
        // The doOut reply carries a message id, and in this test no confirmation for it ever
        // arrives.
        answer("jjdDevice/feeder/outFood.html?do=doOut", "{\"msg_id\":\"m1\"}");
        FeedDetailActivity page = open("jjd_device_main", FeederPlanTest.device());

        waitFor(() -> page.findViewById(R.id.df_detail_bottom_feed_1_pet) != null);
        page.findViewById(R.id.df_detail_bottom_feed_1_pet).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.df_dialog_feed_weight_button).performClick();
        // Fetching the posted feed-out first ensures the load count taken next is measured after
        // the feed-out went out.
        request("jjdDevice/feeder/outFood.html?do=doOut");
        // This is the number of main.html loads so far; the feeder counts as reloaded only once
        // this number grows.
        long loads = count("jjdDevice/main.html");
        // the device never answers; the timeout report (outFood.html?do=timeout) has no answer
        runClock(() -> count("jjdDevice/feeder/outFood.html?do=timeout") == 1);
        waitFor(() -> count("jjdDevice/main.html") > loads);
    }

    @Test
    public void aFeederWithoutUseCountStillShowsItsControls() throws Exception {
        // Removing the key together with its leading comma keeps the JSON valid, leaving "data"
        // without any use_count.
        answer("jjdDevice/main.html", FEEDER.replace(",\"use_count\":{}", ""));
        FeedDetailActivity page = open("jjd_device_main", FeederPlanTest.device());

        waitFor(() -> page.findViewById(R.id.df_detail_bottom_feed_1_pet) != null);
    }

    @Test
    public void callPetShowsItsGuideOnceAndCallsThePet() throws Exception {
        answer("jjdDevice/main.html", FEEDER);
        answer("jjdDevice/feeder/audio.html?do=CallPet", "{}");
        FeedDetailActivity page = open("jjd_device_main", FeederPlanTest.device());

        waitFor(() -> page.findViewById(R.id.df_detail_bottom_call_1_pet) != null);
        page.findViewById(R.id.df_detail_bottom_call_1_pet).performClick();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertEquals(DFirstCallPetDialog.class, guide.getClass());
        // btn2 is the guide's call button, and its click is what posts the first CallPet.
        guide.findViewById(R.id.df_dialog_call_pet_first_btn2).performClick();
        assertEquals("9", request("jjdDevice/feeder/audio.html?do=CallPet").param("device_id"));

        Thread.sleep(600); // the model drops a repeat within half a second
        // The second press goes straight to CallPet with no new guide. The count of shown
        // DFirstCallPetDialog instances stays at one.
        page.findViewById(R.id.df_detail_bottom_call_1_pet).performClick();
        waitFor(() -> server.requests().stream().filter(r -> r.key().equals("jjdDevice/feeder/audio.html?do=CallPet")).count() == 2);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DFirstCallPetDialog).count());
    }

    @Test
    public void statisticsShowTheFeedingLogAndATabAsksForItsRange() throws Exception {
        answer("jjdDevice/main.html", FEEDER);
        // A day-range reply with three filters in the order day, week, month, a single log line
        // and an empty chart.
        answer("jjdDevice/feeder/outFood.html?do=count", "{\"date_type\":\"day\",\"days\":\"1\",\"out_num\":\"4\","
                + "\"times\":\"2\",\"chart_data\":{},\"filters\":[{\"value\":\"day\"},{\"value\":\"week\"},{\"value\":\"month\"}],"
                + "\"log_list\":[{\"text\":\"08:00 出粮2份\"}]}");
        FeedDetailActivity page = open("jjd_device_main", FeederPlanTest.device());

        // The statistics views sit on the same page but appear only after main.html loads.
        waitFor(() -> page.findViewById(R.id.df_statistics_activity_log) != null);
        RecyclerView log = page.findViewById(R.id.df_statistics_activity_log);
        waitFor(() -> log.getAdapter().getItemCount() == 1);
        assertEquals("9", request("jjdDevice/feeder/outFood.html?do=count").param("device_id"));
        assertEquals("08:00 出粮2份", FeederPlanTest.text(log, 0, R.id.df_statistics_log_item_txt));

        // The range tabs are nested inside a shared tab layout within the statistics tab view.
        TabLayout tabs = page.findViewById(R.id.df_statistics_activity_tab).findViewById(R.id.device_common_tab_layout);
        // Tab 1 is the second filter, so the count must be requested again with date_type=week.
        tabs.getTabAt(1).select();
        waitFor(() -> server.requests().stream().anyMatch(r -> r.key().equals("jjdDevice/feeder/outFood.html?do=count")
                && "week".equals(r.param("date_type"))));
    }

    /**
     * Counts the recorded requests whose key equals the given one exactly; repeated requests each
     * count.
     */
    private long count(String key) {
        return server.requests().stream().filter(r -> r.key().equals(key)).count();
    }
}
