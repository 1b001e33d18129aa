/*
 * Covers the system reminder list and the interaction notice list, each opened with a chat_id
 * through the chat helper. Reminders must send that chat_id, show the notice title, start a chat
 * for the target's param, and show an empty message when there are none. Interaction notices must
 * show the sender and the answer's title, and a swipe must open a row's delete button. Deleting
 * must post delPrivate with the notify_id and chat_id, remove the row and reset its scroll.
 */
package com.allavio.bone.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.ChatJobTestCase;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.activity.ChatActivity;

import org.junit.Test;

import java.util.HashMap;

import static org.robolectric.Shadows.shadowOf;

/**
 * System reminders and interaction notices: the routes remind_list (SystemMessageActivity,
 * member/notify/main.html?do=RemindList) and interaction_list (InteractionActivity, ?do=InteractionList).
 */
public class RemindAndInteractionNoticesTest extends ChatJobTestCase {

    /**
     * Builds route params holding only chat_id, which each list is expected to pass on in its
     * request.
     */
    private static HashMap<String, String> chat(String chatId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("chat_id", chatId);
        return params;
    }

    @Test
    public void systemRemindersListTheNoticesAndOpenTheirTarget() throws Exception {
        answer("member/notify/main.html?do=RemindList", "{\"title\":\"系统消息\",\"items\":[{\"template_id\":103,\"data\":{"
                + "\"notify_id\":\"31\",\"notify_time\":\"昨天\",\"notify_title\":\"领养成功\",\"notify_content\":[\"豆豆已到家\"],"
                + "\"target\":{\"mode\":\"private_detail\",\"param\":\"7\"}}}]}");
        SystemMessageActivity activity = open("remind_list", chat("3"));
        RecyclerView list = activity.findViewById(R.id.chat_message_system_recycler);
        // The wait is for two adapter items although the answer has one notice, so the adapter
        // adds an item of its own.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        TextView title = list.getChildAt(0).findViewById(R.id.chat_message_system_title_text);
        assertEquals("领养成功", title.getText().toString());
        assertEquals("3", request("RemindList").param("chat_id"));

        list.getChildAt(0).performClick();
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The target's param 7 becomes the chat_id of the started ChatActivity.
        assertEquals("7", chat.getStringExtra("chat_id"));
    }

    @Test
    public void noSystemRemindersShowTheEmptyMessage() throws Exception {
        answer("member/notify/main.html?do=RemindList", "{\"items\":[]}");
        SystemMessageActivity activity = open("remind_list", chat("3"));
        // With an empty items list, the window must show the text 暂无系统消息.
        waitFor(() -> shows(activity.getWindow().getDecorView(), "暂无系统消息"));
    }

    @Test
    public void interactionNoticesListWhoDidWhatAndDeleteOne() throws Exception {
        answer("member/notify/main.html?do=InteractionList", "{\"title\":\"互动消息\",\"items\":[{\"notify_id\":\"41\",\"notify_time\":\"刚刚\","
                + "\"notify_title\":\"赞了你的动态\",\"sender_nickname\":\"Lin\",\"action_icon\":{},\"notify_content\":{\"content_type\":\"text\",\"content_text\":\"遛狗\"}}]}");
        answer("member/notify/main.html?do=delPrivate", "{}");
        InteractionActivity activity = open("interaction_list", chat("5"));
        RecyclerView list = activity.findViewById(R.id.chat_message_interaction_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        assertEquals("Lin", ((TextView) list.getChildAt(0).findViewById(R.id.chat_interaction_user_nickname)).getText().toString());
        assertEquals("互动消息", activity.getTitle().toString());

        // the row is slid open to show its delete button, and is shut again when it leaves the list
        View row = list.getChildAt(0);
        // Touches run along the row's vertical middle.
        float y = row.getHeight() / 2f;
        // The swipe goes from x 1000 on the down event to x 850 on the moves and up, 150 pixels to
        // the left.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 1000 : 850, y, 0));
        }
        // A full slide scrolls the row by exactly the width of its delete button.
        assertEquals(row.findViewById(R.id.chat_interaction_delete_chat).getWidth(), row.getScrollX());

        row.findViewById(R.id.chat_interaction_delete_chat).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // The row must be detached from the list before its scroll is checked, since the slid row
        // is shut when it leaves.
        waitFor(() -> row.getParent() == null);
        // A scroll of 0 means the slide was undone, not just the item removed.
        assertEquals(0, row.getScrollX());
        assertEquals("41", request("delPrivate").param("notify_id"));
        assertEquals("5", request("delPrivate").param("chat_id"));
    }
}
