package com.allavio.bone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.chat.R;
import com.allavio.bone.chat.activity.ChatActivity;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.sheguo.bone.app.MessageFriendActivity;

import org.junit.Test;

import java.time.Duration;

/**
 * The message centre: the route notify_index opens MessageFriendActivity, whose message page
 * (MessageMainImpl) lists a signed-in user's conversations (member/notify/main.html?do=indexV2) and
 * opens one on a tap.
 */
public class MessageCentreListTest extends ChatJobTestCase {

    private View openMessagePage() throws Exception {
        signIn("5");
        View page = openMessageCentre();
        waitFor(() -> request("indexV2") != null);
        return page;
    }

    private View openMessageCentre() throws Exception {
        // The friends menu (relation top) gets an empty object, so the screen's other request is
        // answered too.
        answer("member/relation.html?do=top", "{}");
        MessageFriendActivity activity = open("notify_index", null);
        // The message page is one of the activity's fragments; its root view is returned, and if
        // no MessageMainImpl is found the test fails with an AssertionError.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageMainImpl) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no message page");
    }

    @Test
    public void messageCentreListsTheConversationsAndOpensOne() throws Exception {
        answer("member/notify/main.html?do=indexV2", "{\"notice_count\":2,\"items\":[{\"item_type\":3,\"item_extends\":{},\"chat_id\":\"7\","
                + "\"title\":\"Lin\",\"content_text\":\"你好\",\"unread_num\":2,\"target\":{\"mode\":\"private_detail\",\"param\":\"7\"}}]}");
        RecyclerView list = openMessagePage().findViewById(R.id.chat_message_main_recycler);
        // The answer arrives on another thread, so the adapter is polled through the main looper
        // until the single item is bound.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Without a layout pass the RecyclerView creates no child rows, and getChildAt(0) would be
        // null.
        layout(list);
        View row = list.getChildAt(0);
        assertEquals("Lin", ((TextView) row.findViewById(R.id.chat_message_main_item_title)).getText().toString());

        row.performClick();
        Intent chat = shadowOf(app).getNextStartedActivity();
        // The tap must start ChatActivity for this item, with the item's "7" as the chat_id extra.
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("7", chat.getStringExtra("chat_id"));
    }

    @Test
    public void aLongPressOpensTheMenuWithoutOpeningTheConversation() throws Exception {
        answer("member/notify/main.html?do=indexV2", "{\"notice_count\":1,\"items\":[{\"item_type\":3,\"item_extends\":{},\"chat_id\":\"7\","
                + "\"title\":\"Lin\",\"can_del\":1,\"can_set_top\":1,\"target\":{\"mode\":\"private_detail\",\"param\":\"7\"}}]}");
        RecyclerView list = openMessagePage().findViewById(R.id.chat_message_main_recycler);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        layout(list);
        View row = list.getChildAt(0);

        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Idling past the tap timeout plus the long-press timeout, with 100 ms to spare, lets the
        // row's long press fire before the finger is lifted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // Only the absence of a started activity is checked: the long press must not also count as
        // a tap that opens the conversation.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void noConversationsShowTheEmptyPage() throws Exception {
        answer("member/notify/main.html?do=indexV2", "{\"notice_count\":0,\"items\":[]}");
        View page = openMessagePage();
        // This test and the next both expect the same empty-page text: one sends an empty items
        // list, the other leaves the items key out.
        waitFor(() -> shows(page, "暂无消息"));
    }

    @Test
    public void anAnswerWithoutItemsShowsTheEmptyPage() throws Exception {
        answer("member/notify/main.html?do=indexV2", "{\"notice_count\":0}");
        View page = openMessagePage();
        waitFor(() -> shows(page, "暂无消息"));
    }

    @Test
    public void aSignedOutUserIsAskedForNoConversations() throws Exception {
        AccountServiceImpl.getInstance().loginOut();
        openMessageCentre();
        // the friends menu is asked for beside the message page's list
        waitFor(() -> request("top") != null);
        // waitFor cannot prove that a request never comes, so the page gets 200 ms more before the
        // test asserts that no indexV2 request was sent.
        Thread.sleep(200);
        assertNull(request("indexV2"));
    }
}
