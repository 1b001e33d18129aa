package com.allavio.bone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.chat.R;
import com.allavio.bone.chat.activity.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Job 28, the message centre list: MessageMainImpl, the message page of the message tab and of
 * notify_index (MessageFriendActivity, which hosts it the same way), lists the conversations of a
 * signed-in user (member/notify/main.html?do=indexV2) and opens one on a tap.
 */
public class MessageCentreListTest extends ChatJobTestCase {

    private MessageMainImpl showMessageList() throws InterruptedException {
        signIn("5");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageMainImpl messages = MessageMainImpl.newInstance(true, false, true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, messages).commitNow();
        waitFor(() -> request("indexV2") != null);
        return messages;
    }

    @Test
    public void messageCentreListsTheConversationsAndOpensOne() throws Exception {
        answer("member/notify/main.html?do=indexV2", "{\"notice_count\":2,\"items\":[{\"item_type\":3,\"item_extends\":{},\"chat_id\":\"7\","
                + "\"title\":\"Lin\",\"content_text\":\"你好\",\"unread_num\":2,\"target\":{\"mode\":\"private_detail\",\"param\":{\"chat_id\":\"7\"}}}]}");
        MessageMainImpl messages = showMessageList();
        RecyclerView list = messages.getView().findViewById(R.id.chat_message_main_recycler);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        layout(list);
        View row = list.getChildAt(0);
        assertEquals("Lin", ((TextView) row.findViewById(R.id.chat_message_main_item_title)).getText().toString());

        row.performClick();
        assertEquals(ChatActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noConversationsShowTheEmptyPage() throws Exception {
        answer("member/notify/main.html?do=indexV2", "{\"notice_count\":0,\"items\":[]}");
        MessageMainImpl messages = showMessageList();
        waitFor(() -> shows(messages.getView(), "暂无消息"));
    }
}
