package com.allavio.bone.device;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.allavio.backend.BackendServer;
import com.allavio.bone.device.feed.FeedDetailActivity;
import com.allavio.bone.device.feed.dialog.DFirstCallPetDialog;
import com.allavio.bone.device.feed.dialog.PreFeedDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/**
 * Job 73, feeder control: route jjd_device_main shows the feeder of jjdDevice/main.html; "feed now"
 * opens the portion dialog and posts jjdDevice/feeder/outFood.html?do=doOut for that device; "call
 * pet" first shows its guide once, whose call button posts jjdDevice/feeder/audio.html?do=CallPet,
 * and later calls post at once.
 */
public class FeederControlTest extends DeviceJobTestCase {

    static final String FEEDER = "{\"type\":1,\"device_id\":\"9\",\"page_title\":\"客厅喂食器\","
            + "\"data\":{\"is_self\":true,\"max_out_num\":10,\"plan_num\":2,\"work_mode\":\"0\",\"use_count\":{}}}";

    @Test
    public void feedNowPostsThePortionsForTheFeeder() throws Exception {
        answer("jjdDevice/main.html", FEEDER);
        answer("jjdDevice/feeder/outFood.html?do=doOut", "{}");
        HashMap<String, String> params = new HashMap<>();
        params.put("device_id", "9");
        FeedDetailActivity page = open("jjd_device_main", params);

        waitFor(() -> page.findViewById(R.id.df_detail_bottom_feed_1_pet) != null);
        page.findViewById(R.id.df_detail_bottom_feed_1_pet).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(PreFeedDialog.class, dialog.getClass());
        dialog.findViewById(R.id.df_dialog_feed_weight_button).performClick();

        BackendServer.Request post = request("jjdDevice/feeder/outFood.html?do=doOut");
        assertEquals("POST", post.method);
        assertEquals("1", post.param("unit_num"));
        assertEquals("9", post.param("device_id"));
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
        guide.findViewById(R.id.df_dialog_call_pet_first_btn2).performClick();
        assertEquals("9", request("jjdDevice/feeder/audio.html?do=CallPet").param("device_id"));

        Thread.sleep(600); // the model drops a repeat within half a second
        page.findViewById(R.id.df_detail_bottom_call_1_pet).performClick();
        waitFor(() -> server.requests().stream().filter(r -> r.key().equals("jjdDevice/feeder/audio.html?do=CallPet")).count() == 2);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DFirstCallPetDialog).count());
    }
}
