/*
 * Each test queues a JSON answer for every backend request key, opens a dung-barrel screen by its
 * route, waits until the asynchronous load has filled the list and forces a layout pass. It then
 * reads the row views and the recorded requests. The bag test checks task buttons, rewards and
 * that a target click closes the page. The trash tests check rows, the goods card, a can that
 * refuses trash, and a throw that posts and then reloads.
 */
package com.allavio.activity.dung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.activity.ActivityJobTestCase;
import com.allavio.activity.R;
import com.allavio.activity.dung.activity.DungMyTaskActivity;
import com.allavio.activity.dung.activity.GarbageCanActivity;
import com.allavio.backend.BackendServer;
import com.allavio.mall.common.util.router.EpetRouter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;

/**
 * The dung-barrel game, as the app opens it: the bag task list (route
 * dung_activity_bag_task, activity/dung/bag.html?do=MoreBag), the trash can (route
 * activity_trash_detail, activity/dung/trash.html?do=detail, ?do=addTrash) and the
 * dung_activity_detail target, which leaves for the home screen.
 */
public class DungBarrelGameTest extends ActivityJobTestCase {

    /**
     * This is the shared detail body. Its single %s takes true or false for can_add_trash. It
     * holds exactly one goods entry and one pick record, which is why the tests wait for one row.
     */
    private static final String TRASH_DETAIL = "{\"trash_pic\":\"\",\"can_add_trash\":%s,"
            + "\"activity_desc\":[{\"type\":\"text\",\"content\":\"每天可以扔3次垃圾\"}],"
            + "\"pic_list\":[{\"icon\":{\"img_url\":\"\"},\"name\":\"塑料瓶\",\"color\":\"#F85D59\",\"big_icon\":\"\",\"desc\":\"可回收\"}],"
            + "\"last_pick_list\":[{\"nickname\":\"皮蛋\",\"action_name\":\"捡走了\",\"dung_name\":\"传说便便\",\"color\":\"#F85D59\",\"time\":\"1分钟前\",\"avatar\":{},\"target\":{}}]}";

    @Test
    public void bagTasksListTheTasksAndTheirButtonsFollowTheTarget() throws Exception {
        // There are two tasks: an open one with an x2 reward and a dung_activity_detail target,
        // and one in get_state 2 with no target.
        answer("activity/dung/bag.html?do=MoreBag", "{\"list\":["
                + "{\"get_state\":\"0\",\"content\":[{\"type\":\"text\",\"content\":\"逛一逛垃圾桶\"}],\"button_text\":\"去完成\","
                + "\"reward_list\":[{\"num\":\"x2\",\"pic\":{}}],\"target\":{\"mode\":\"dung_activity_detail\"}},"
                + "{\"get_state\":\"2\",\"content\":[{\"type\":\"text\",\"content\":\"每日登录\"}],\"button_text\":\"已领取\"}]}");
        DungMyTaskActivity activity = open(EpetRouter.EPET_PATH_ACTIVITY_DUNG_TASK, null);

        RecyclerView list = activity.findViewById(R.id.listView);
        // The rows come from an asynchronous request, so the test waits until both are in the
        // adapter before reading any of them.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // RecyclerView creates child views only during layout, so without this pass getChildAt
        // would have nothing to return.
        layout(list);
        View first = list.getChildAt(0);
        assertEquals("去完成", ((TextView) first.findViewById(R.id.buttonText)).getText().toString());
        RecyclerView prizes = first.findViewById(R.id.prizeListView);
        // The prize list is nested inside the row and needs its own layout pass before its first
        // cell exists.
        layout(prizes);
        assertEquals("x2", ((TextView) prizes.getChildAt(0).findViewById(R.id.numberView)).getText().toString());
        // a task whose reward was taken (state 2) shows no button
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.buttonView).getVisibility());

        // the dung_activity_detail target leaves for the home screen: every open page closes
        first.findViewById(R.id.buttonView).performClick();
        // The click's navigation is posted to the main looper, and idling runs it so that
        // isFinishing reflects the result.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void trashCanShowsTheCanItsGoodsAndWhoPickedFromIt() throws Exception {
        // can_add_trash is false here, and the last part of this test relies on it.
        answer("activity/dung/trash.html?do=detail", String.format(TRASH_DETAIL, "false"));
        HashMap<String, String> params = new HashMap<>();
        params.put("trash_id", "8");
        GarbageCanActivity activity = open(EpetRouter.EPET_PATH_ACTIVITY_TRASH_DETAIL, params);

        RecyclerView records = activity.findViewById(R.id.activity_trash_detail_listView);
        waitFor(() -> records.getAdapter().getItemCount() == 1);
        // The first recorded request is the detail load. It must carry the route's trash_id and
        // ask for page 1.
        BackendServer.Request request = server.requests().get(0);
        assertEquals("8", request.param("trash_id"));
        assertEquals("1", request.param("page"));
        layout(records);
        View row = records.getChildAt(0);
        assertEquals("皮蛋", ((TextView) row.findViewById(R.id.activity_trash_detail_item_nameTextView)).getText().toString());
        assertEquals("传说便便", ((TextView) row.findViewById(R.id.activity_trash_detail_item_dungTextView)).getText().toString());

        // a goods cell opens its card
        RecyclerView goods = activity.findViewById(R.id.ctivity_trash_detail_goodsRecyclerView);
        layout(goods);
        // Tapping the first goods cell should open a dialog for that entry, which getLatestDialog
        // then returns.
        goods.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("塑料瓶", ((TextView) card.findViewById(R.id.activity_dialog_shit_name)).getText().toString());
        assertEquals("可回收", ((TextView) card.findViewById(R.id.activity_dialog_shit_ferment_value)).getText().toString());

        // this can takes no trash now: a tap on it asks nothing and posts nothing
        card.dismiss();
        // The card was dismissed first, so the check below would only see a showing dialog if this
        // tap opened a new one.
        activity.findViewById(R.id.activity_trash_detail_trashPicView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // There is still one request, so the tap posted nothing beyond the initial detail load.
        assertEquals(1, server.requests().size());
    }

    @Test
    public void throwingTrashPostsItAndReloadsTheCan() throws Exception {
        // Both the detail load and the add call get answers, and the add body is an empty object.
        answer("activity/dung/trash.html?do=detail", String.format(TRASH_DETAIL, "true"));
        answer("activity/dung/trash.html?do=addTrash", "{}");
        GarbageCanActivity activity = open(EpetRouter.EPET_PATH_ACTIVITY_TRASH_DETAIL, null);
        RecyclerView records = activity.findViewById(R.id.activity_trash_detail_listView);
        waitFor(() -> records.getAdapter().getItemCount() == 1);
        // With can_add_trash true, the badge on the can is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_trash_detail_trashPicView_badge).getVisibility());

        activity.findViewById(R.id.activity_trash_detail_trashPicView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The confirmation button comes from the dialog library's resources, so its id is taken
        // from that package's R.
        ask.findViewById(com.allavio.android.app.dialog.R.id.dialog_button_2_positive).performClick();
        // the throw animation runs 800 ms before the post
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));

        // Three requests are expected in order: the first detail load, the POST and a detail
        // reload.
        waitFor(() -> server.requests().size() == 3);
        assertEquals("POST", server.requests().get(1).method);
        assertEquals("activity/dung/trash.html?do=addTrash", server.requests().get(1).key());
        assertEquals("activity/dung/trash.html?do=detail", server.requests().get(2).key());
        // The reload asks for page 1 again.
        assertEquals("1", server.requests().get(2).param("page"));
    }
}
