/*
 * Drives the CP interaction screens from their routes against the local backend server: the record
 * list, lucky day, grow-up album, return-visit gift and the imprint guide mask. Each test gives
 * the server replies for the paths the screen will call and opens the route with its parameters.
 * It waits until the view shows data from the reply. Then it clicks and checks the requests the
 * server got, by their do value and query parameters.
 */
package com.allavio.pet.life.cp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.backend.BackendServer;
import com.allavio.pet.life.PetLifeJobTestCase;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.activity.CPExclusiveReturnVisitActivity;
import com.allavio.pet.life.cp.activity.CPGrowUpAlbumActivity;
import com.allavio.pet.life.cp.activity.CPLuckGuideMaskActivity;
import com.allavio.pet.life.cp.activity.CPLuckyDayActivity;
import com.allavio.pet.life.cp.activity.CPRecordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/**
 * CP interaction records: route cp_logs lists what happened between the CP pets, from
 * cp/main.html?do=CpLogs, with the CP value it changed; cp_interact_luck_mark (lucky day:
 * cp/interact.html?do=MarkDetail, getMark), cp_interact_album_detail (grow-up album: AlbumDetail),
 * cp_interact_visit_gift (return-visit gift: VisitGiftDetail, SetVisitGift, delVisitGift) and
 * cp_interact_imprint_guide (the new-imprint mask and its target).
 */
public class CPInteractionRecordsTest extends PetLifeJobTestCase {

    @Test
    public void cpLogsListsTheRecordsWithTheirValue() throws Exception {
        answer("cp/main.html?do=CpLogs", "{\"cp_pets\":[{\"pid\":\"8\",\"pet_name\":\"Biscuit\"}],"
                + "\"lists\":[{\"name\":\"Biscuit\",\"action_text\":\"shared a treat\",\"time\":\"10:00\",\"cp_value\":\"5\",\"change_type\":\"add\"},"
                + "{\"name\":\"Mochi\",\"action_text\":\"said hello\",\"time\":\"09:00\",\"cp_value\":\"0\"}]}");
        CPRecordActivity activity = open("cp_logs", null);

        RecyclerView list = activity.findViewById(R.id.pet_life_cp_record_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The list loads page 1 when the screen opens.
        assertEquals("1", server.requests().get(0).param("page"));
        // Measures and lays out the list at 1080 by 1920 so the RecyclerView binds rows and
        // getChildAt returns them; without a layout pass it has no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        assertEquals("shared a treat", ((TextView) first.findViewById(R.id.pet_life_cp_record_item_content)).getText().toString());
        // The first record has cp_value 5, so its value view is shown; the second has 0, and its
        // value view is hidden with INVISIBLE, which keeps its space.
        assertEquals(View.VISIBLE, first.findViewById(R.id.pet_life_cp_record_item_value).getVisibility());
        // A record that changed nothing shows no value.
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.pet_life_cp_record_item_value).getVisibility());
    }

    @Test
    public void luckyDayShowsTheTotalsAndGetsTodaysMark() throws Exception {
        answer("cp/interact.html?do=MarkDetail", "{\"is_get\":false,\"total_days\":\"12\",\"total_value\":\"80\"}");
        answer("cp/interact.html?do=getMark", "{\"mark_id\":\"m1\",\"cp_value\":\"5\"}");
        CPLuckyDayActivity activity = open("cp_interact_luck_mark", params("pid", "8"));

        TextView tip = activity.findViewById(R.id.pet_life_cp_lucky_day_top_tip);
        // Waits on the total value because the tip is filled from the MarkDetail reply: 12 days
        // and value 80 appear in the text.
        waitFor(() -> tip.getText().toString().contains("80"));
        assertEquals("共同印记 12 天，亲密值 80 ", tip.getText().toString());
        View button = activity.findViewById(R.id.pet_life_cp_lucky_day_button);
        // is_get false leaves the button selected, and a click then sends getMark with the route's
        // pid.
        assertTrue(button.isSelected());
        button.performClick();
        waitFor(() -> server.requests().stream().anyMatch(r -> "getMark".equals(r.doValue)));
        BackendServer.Request get = server.requests().stream().filter(r -> "getMark".equals(r.doValue)).findFirst().get();
        assertEquals("8", get.param("pid"));
    }

    @Test
    public void todaysMarkIsGotOnlyOnce() throws Exception {
        answer("cp/interact.html?do=MarkDetail", "{\"is_get\":true,\"total_days\":\"12\",\"total_value\":\"80\"}");
        CPLuckyDayActivity activity = open("cp_interact_luck_mark", params("pid", "8"));

        TextView tip = activity.findViewById(R.id.pet_life_cp_lucky_day_top_tip);
        waitFor(() -> tip.getText().toString().contains("80"));
        View button = activity.findViewById(R.id.pet_life_cp_lucky_day_button);
        // is_get true leaves the button unselected; the click must send nothing, so after idling
        // only the MarkDetail request exists.
        assertFalse(button.isSelected());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.requests().size());
    }

    @Test
    public void growUpAlbumShowsTheCpAndGoesBackAYear() throws Exception {
        answer("cp/interact.html?do=AlbumDetail", "{\"cp_value\":\"520\",\"total_month\":\"3\",\"years\":[\"2025\",\"2026\"],"
                + "\"last_album_list\":[{\"name\":\"Biscuit\",\"action_text\":\"took a photo\",\"time\":\"10:00\",\"cp_value\":\"5\",\"change_type\":\"add\"}]}");
        CPGrowUpAlbumActivity activity = open("cp_interact_album_detail", params("pid", "8"));

        TextView value = activity.findViewById(R.id.intimate_value);
        waitFor(() -> "520".equals(value.getText().toString()));
        // The screen starts at the last entry of years, shown with the year suffix.
        assertEquals("2026年", ((TextView) activity.findViewById(R.id.month_switch_month)).getText().toString());
        RecyclerView content = activity.findViewById(R.id.content_list);
        // The header (the month photos), the time together, and the log.
        assertEquals(3, content.getAdapter().getItemCount());

        // There is no later year than the newest.
        activity.findViewById(R.id.month_switch_right_btn).performClick();
        // Going right from the newest year sends no request, which is why the left click below
        // brings the count to exactly two.
        assertEquals("没有更多的数据了~", toastText());
        activity.findViewById(R.id.month_switch_left_btn).performClick();
        waitFor(() -> server.requests().size() == 2);
        // Going left asks for AlbumDetail again, with the previous entry of years as the year
        // parameter, and the label follows it.
        assertEquals("2025", server.requests().get(1).param("year"));
        assertEquals("2025年", ((TextView) activity.findViewById(R.id.month_switch_month)).getText().toString());
    }

    @Test
    public void visitGiftShowsTheGiftsAndSetsAndClearsTheChosenOne() throws Exception {
        answer("cp/interact.html?do=VisitGiftDetail", "{\"cp_value\":\"99\",\"name\":\"Biscuit\",\"visit_num\":\"4\","
                + "\"gift_list\":[{\"gift_id\":\"g1\",\"type\":\"expression\",\"title\":\"Hug\"}],"
                + "\"last_visit_list\":[{\"title\":\"Biscuit came by\",\"time\":\"10:00\",\"cp_value\":\"2\"}]}");
        answer("cp/interact.html?do=SetVisitGift", "{}");
        answer("cp/interact.html?do=delVisitGift", "{}");
        CPExclusiveReturnVisitActivity activity = open("cp_interact_visit_gift", params("pid", "8"));

        TextView cpValue = activity.findViewById(R.id.numberView);
        // The value view's text ends in a space, so the match is on "99 " with the space.
        waitFor(() -> "99 ".equals(cpValue.getText().toString()));
        assertEquals("为 Biscuit 下次到访你的主页设置专属表情：", ((TextView) activity.findViewById(R.id.petNameTipView)).getText().toString());
        RecyclerView gifts = activity.findViewById(R.id.expressionListView);
        layout(gifts);
        assertEquals("Hug", ((TextView) gifts.getChildAt(0).findViewById(R.id.titleView)).getText().toString());

        // Clicking a gift shows its title at once, then sends SetVisitGift with its gift_id and
        // the route's pid.
        gifts.getChildAt(0).performClick();
        TextView chosen = activity.findViewById(R.id.expressionNameView);
        assertEquals("Hug", chosen.getText().toString());
        waitFor(() -> server.requests().stream().anyMatch(r -> "SetVisitGift".equals(r.doValue)));
        BackendServer.Request set = server.requests().stream().filter(r -> "SetVisitGift".equals(r.doValue)).findFirst().get();
        assertEquals("g1", set.param("gift_id"));
        assertEquals("8", set.param("pid"));

        activity.findViewById(R.id.cancelView).performClick();
        // Cancel resets the chosen label to its unset text; the wait allows for the change
        // arriving after the click.
        waitFor(() -> "未设置".equals(chosen.getText().toString()));
    }

    @Test
    public void imprintGuideOpensItsTargetAndCloses() throws Exception {
        answer("cp/main.html?do=CpLogs", "{\"lists\":[]}");
        // The target is the JSON of a route, here cp_logs with pid 8; a CpLogs reply is registered
        // for the record screen that the target opens.
        CPLuckGuideMaskActivity mask = open("cp_interact_imprint_guide", params("target", "{\"mode\":\"cp_logs\",\"param\":{\"pid\":\"8\"}}"));

        mask.findViewById(R.id.cp_life_mask_go).performClick();
        // The go button finishes the mask and starts the target's activity, with the target's
        // param keys as string extras.
        assertTrue(mask.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CPRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8", next.getStringExtra("pid"));
    }

    private static String toastText() {
        // Drains the main looper first so a toast posted by the last click is shown; otherwise
        // getLatestToast could be null and the next line would throw.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.common_toast_content_view)).getText().toString();
    }

    /**
     * Builds a one-entry map for route parameters.
     */
    private static HashMap<String, String> params(String key, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        return params;
    }
}
