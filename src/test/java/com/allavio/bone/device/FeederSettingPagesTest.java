/*
 * Five tests, one per feeder setting page, each register only the setting.html replies that page
 * uses. Each test then opens the route for device 9, checks the view state and reads the posted
 * parameters. The long-life and notice tests also count their load request: a second load proves
 * the page reloaded after the change. The night-mode test checks display only and posts nothing.
 */
package com.allavio.bone.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.device.feed.FeedCapacityActivity;
import com.allavio.bone.device.feed.FeedLongActivity;
import com.allavio.bone.device.feed.FeedNoticeActivity;
import com.allavio.bone.device.feed.FeedVolumeActivity;
import com.allavio.mall.common.util.target.EpetTargetBean;

import com.allavio.bone.device.feed.FeedEveningActivity;
import com.allavio.bone.device.view.mode.ModeItemView;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The feeder's setting pages: device_feeder_volume shows the level of
 * jjdDevice/feeder/setting.html?do=VolumeList and posts the level picked to setVolume;
 * device_feeder_long_life shows the days the feeder has left, and operation close_long_life_confirm,
 * once confirmed, posts closeLongLifeMode and reloads the page; device_feeder_warn shows the
 * reminders and the child lock of setting.html?do=list, and a tapped row posts its switch;
 * device_feeder_capacity asks for a choice, then posts the confirmed one to setGranaryCapacity.
 */
public class FeederSettingPagesTest extends DeviceJobTestCase {

    @Test
    public void volumeIsSavedAtTheLevelPicked() throws Exception {
        // Stored level 1 shows as the first level view being selected.
        answer("jjdDevice/feeder/setting.html?do=VolumeList", "{\"volume\":1}");
        answer("jjdDevice/feeder/setting.html?do=setVolume", "{}");
        FeedVolumeActivity page = open("device_feeder_volume", FeederPlanTest.device());

        waitFor(() -> page.findViewById(R.id.device_volume_progress_level_1).isSelected());
        // The add button raises the level by one before saving, from 1 to 2.
        page.findViewById(R.id.device_select_number_btn_add).performClick();
        assertTrue(page.findViewById(R.id.device_volume_progress_level_2).isSelected());
        page.findViewById(R.id.device_volume_progress_button).performClick();

        assertEquals("2", request("jjdDevice/feeder/setting.html?do=setVolume").param("volume"));
        assertEquals("9", request("jjdDevice/feeder/setting.html?do=setVolume").param("device_id"));
    }

    @Test
    public void nightModeWithoutAnEndHourStillShowsItsStartHour() throws Exception {
        // No night_mode_end is given, yet the start hour must still show with its hour suffix, as
        // "22时".
        answer("jjdDevice/feeder/setting.html?do=nightModel", "{\"night_mode\":\"0\",\"night_mode_start\":\"22\"}");
        FeedEveningActivity page = open("device_feeder_night_mode", FeederPlanTest.device());

        ModeItemView start = page.findViewById(R.id.device_feed_evening_start);
        waitFor(() -> "22时".equals(start.getValue()));
    }

    @Test
    public void longLifeShowsTheDaysLeftAndItsCloseOperationTurnsItOff() throws Exception {
        String longLife = "jjdDevice/feeder/setting.html?do=longLifeMode";
        // except_days "12" is the figure the tip sentence embeds.
        answer(longLife, "{\"work_mode\":true,\"is_invalid\":false,\"except_days\":\"12\"}");
        answer("jjdDevice/feeder/setting.html?do=closeLongLifeMode", "{}");
        FeedLongActivity page = open("device_feeder_long_life", FeederPlanTest.device());

        TextView tip = page.findViewById(R.id.device_feed_long_tip_view);
        waitFor(() -> tip.getText().length() > 0);
        assertEquals("打开长续航模式后，设备预计还能工作 12 天，设备将保持低功耗运行:", tip.getText().toString());

        // The close operation runs as a target against the open page. Its confirm dialog must be
        // accepted before closeLongLifeMode is posted.
        new EpetTargetBean("{\"mode\":\"close_long_life_confirm\",\"param\":{\"device_id\":\"9\"}}").go(page);
        ShadowDialog.getLatestDialog().findViewById(R.id.device_common_button_sure).performClick();

        assertEquals("9", request("jjdDevice/feeder/setting.html?do=closeLongLifeMode").param("device_id"));
        // A second longLifeMode request shows the page reloaded after closing.
        waitFor(() -> server.requests().stream().filter(r -> r.key().equals(longLife)).count() == 2);
    }

    @Test
    public void noticesShowTheSwitchesAndATappedOneIsPosted() throws Exception {
        String list = "jjdDevice/feeder/setting.html?do=list";
        // The reply holds only two switches, yet the page shows three rows. Row 1 posts
        // switch_food_left_remind, a name absent from the reply.
        answer(list, "{\"switch_out_food_remind\":true,\"switch_child_lock\":true}");
        answer("jjdDevice/feeder/setting.html?do=setSwitchState", "{}");
        FeedNoticeActivity page = open("device_feeder_warn", FeederPlanTest.device());

        RecyclerView rows = page.findViewById(R.id.df_notice_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("出粮提醒", FeederPlanTest.text(rows, 0, R.id.df_notice_item_name));
        // With the child lock on, row 2's time text is the locked explanation.
        assertEquals("已锁定，喂食器上的出粮按键禁用，点击右侧锁形按钮可解锁", FeederPlanTest.text(rows, 2, R.id.df_notice_item_time));

        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("switch_food_left_remind", request("jjdDevice/feeder/setting.html?do=setSwitchState").param("switch_name"));
        // The list is requested again after the switch has been posted.
        waitFor(() -> server.requests().stream().filter(r -> r.key().equals(list)).count() == 2);
    }

    @Test
    public void capacityAsksForAChoiceAndPostsTheConfirmedOne() throws Exception {
        // Each option has a label that is displayed and a value that is posted.
        answer("jjdDevice/feeder/setting.html?do=granaryCapacity", "{\"granary_capacity_list\":["
                + "{\"label\":\"2L\",\"value\":\"2\"},{\"label\":\"4L\",\"value\":\"4\"}]}");
        answer("jjdDevice/feeder/setting.html?do=setGranaryCapacity", "{}");
        FeedCapacityActivity page = open("device_feeder_capacity", FeederPlanTest.device());

        RecyclerView rows = page.findViewById(R.id.device_feed_l_setting_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("4L", FeederPlanTest.text(rows, 1, R.id.df_ls_item_txt));
        // Pressing the button with no row picked only shows a toast.
        page.findViewById(R.id.device_feed_l_setting_button).performClick();
        assertEquals("请选择要设置的容量 ~ ", toast());

        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        page.findViewById(R.id.device_feed_l_setting_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要将储粮桶容量设置成4L吗?", ((TextView) confirm.findViewById(R.id.device_dialog_unbind_content)).getText().toString());
        // Pressing the view with id device_dialog_unbind_cancel is what leads to the post. The
        // post carries the picked row's value "4", not its label "4L".
        confirm.findViewById(R.id.device_dialog_unbind_cancel).performClick();
        assertEquals("4", request("jjdDevice/feeder/setting.html?do=setGranaryCapacity").param("granary_capacity"));
    }
}
