/*
 * Launches signed in and taps tab 3, the message centre, with two replies: one conversation item
 * from indexV2 and a friend count of 3 from the relation summary. The test waits for the friends
 * tab subtitle and for the conversation title. It then taps the title and checks that the chat
 * page starts.
 */
package com.allavio.sheguo.bone.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.allavio.bone.chat.activity.ChatActivity;
import com.allavio.bone.follow.ui.bean.MessageTabBean;
import com.allavio.mall.common.widget.tab.EpetTabLayout_;
import com.allavio.sheguo.bone.AppShellTestCase;
import com.allavio.sheguo.bone.R;
import com.allavio.sheguo.bone.app.fragment.MessageCenterFragment;

import org.junit.Test;

/**
 * The message centre tab: tab 3 of the main page lists the signed-in user's conversations
 * (member/notify/main.html?do=indexV2) and opens one on a tap; its friends tab shows the friend
 * count (member/relation.html?do=top).
 */
public class MessageCentreTabTest extends AppShellTestCase {

    @Test
    public void messageTabListsTheConversationsAndTheFriendCount() throws Exception {
        // The single item has the title Lin and a private_detail target for chat 7.
        answer("member/notify/main.html?do=indexV2", "{\"notice_count\":2,\"items\":[{\"item_type\":3,\"item_extends\":{},\"chat_id\":\"7\","
                + "\"title\":\"Lin\",\"content_text\":\"你好\",\"unread_num\":2,\"target\":{\"mode\":\"private_detail\",\"param\":{\"chat_id\":\"7\"}}}]}");
        answer("member/relation.html?do=top", "{\"friend_num\":\"3\",\"likes_member_num\":\"0\",\"visit_member_num\":\"0\",\"new_visit_tip\":0}");
        MainActivity main = launchSignedIn();

        tapTab(main, 3);
        MessageCenterFragment centre = (MessageCenterFragment) main.getCurrent();
        EpetTabLayout_<MessageTabBean> tabs = centre.getView().findViewById(R.id.follow_main_head_table_new);
        // Tab 1 of the head tab layout is the friends tab, and its subtitle takes the friend_num
        // of 3.
        waitFor(() -> "3".equals(tabs.getData(1).subTitle()));
        waitFor(() -> shows(centre.getView(), "Lin"));
        // clickText climbs from the text view to the nearest ancestor that has a click listener,
        // and it idles the looper after the tap.
        clickText(centre.getView(), "Lin");
        assertEquals(ChatActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
