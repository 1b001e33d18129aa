/*
 * Works through two friend lists on a signed-in user 5. The first opens the message centre on its
 * friend tab, answering each other tab's request so every page can load. It finds the friends list
 * through FollowFriendFragmentImpl, then taps a row's chat button and checks that ChatActivity
 * receives the chat_target param as chat_id. The second builds FansListActivity with a uid extra,
 * checks that the fans request carries that uid, taps follow on a fan, and waits for the button
 * label to change to the followed text.
 */
package com.allavio.bone.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.ChatJobTestCase;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.activity.ChatActivity;
import com.allavio.bone.follow.ui.fragment.FollowFriendFragmentImpl;
import com.allavio.sheguo.bone.app.MessageFriendActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

/**
 * Friends and fans lists: the message centre's friends tab (route notify_index with type
 * friend, as the fans_list/friend_list targets and EpetRouter.goFansList open it) lists the friends
 * (member/relation.html) and a row's chat button opens the private chat; bone.friend's FansListActivity
 * lists a user's fans (circleV3/user.html?do=getFansList) and follows one back. Nothing in the app
 * opens FansListActivity, so it is built directly.
 */
public class FriendListsTest extends ChatJobTestCase {

    @Test
    public void theFriendsTabListsTheFriendsAndChatsWithOne() throws Exception {
        signIn("5");
        // the other pages of the message centre: messages, likes, visitors
        answer("member/relation.html?do=top", "{}");
        answer("member/notify/main.html?do=indexV2", "{\"items\":[]}");
        answer("member/relation.html?do=LikeList", "{}");
        answer("member/relation.html?do=getVisitList", "{}");
        // The friend's chat_target has mode private_detail and param "7"; that param is expected
        // as the chat intent's chat_id.
        answer("member/relation.html", "[{\"uid\":\"9\",\"nickname\":\"Lin\",\"followed\":\"2\",\"avatar\":{},"
                + "\"chat_target\":{\"mode\":\"private_detail\",\"param\":\"7\"}}]");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "friend");
        MessageFriendActivity activity = open("notify_index", params);
        // The loop keeps the last FollowFriendFragmentImpl found. If there is none, list stays
        // null and the wait below fails on it.
        RecyclerView list = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FollowFriendFragmentImpl) {
                list = fragment.getView().findViewById(com.allavio.bone.follow.R.id.recyclerView);
            }
        }
        // Copied into a variable that is never reassigned, because the waitFor lambda can only
        // capture such a variable.
        RecyclerView friends = list;
        waitFor(() -> friends.getAdapter().getItemCount() > 0);
        layout(friends);
        View row = friends.getChildAt(0);
        assertEquals("Lin", ((TextView) row.findViewById(com.allavio.bone.follow.R.id.follow_list_item_nick_name)).getText().toString());

        row.findViewById(com.allavio.bone.follow.R.id.follow_list_item_chatView).performClick();
        // The chat button starts an activity; Robolectric records the intent, so its target and
        // extras can be checked without running it.
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("7", chat.getStringExtra("chat_id"));
    }

    @Test
    public void fansListShowsTheFansAndFollowsOneBack() throws Exception {
        signIn("5");
        // The fan arrives with followed 3, the state for which the button must read
        // common_followed_me.
        answer("circleV3/user.html?do=getFansList", "[{\"uid\":\"9\",\"nickname\":\"Lin\",\"addtime\":\"3天前\",\"followed\":3,\"avatar\":{}}]");
        // The follow answer returns followed 2, after which the button must read common_followed.
        answer("member/relation.html?do=follow", "{\"follow_uid\":\"9\",\"followed\":2}");
        FansListActivity activity = Robolectric.buildActivity(FansListActivity.class,
                new Intent(app, FansListActivity.class).putExtra("uid", "5")).setup().get();

        RecyclerView list = activity.findViewById(R.id.chat_friend_fragment_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        View row = list.getChildAt(0);
        assertEquals("Lin", ((TextView) row.findViewById(R.id.chat_friend_item_user_name)).getText().toString());
        assertEquals("5", request("getFansList").param("uid"));

        TextView follow = row.findViewById(R.id.chat_friend_item_follow);
        // The label is checked against the app's string resource rather than a literal, so it
        // holds in any locale.
        assertEquals(app.getString(com.allavio.mall.common.R.string.common_followed_me), follow.getText().toString());
        follow.performClick();
        String followed = app.getString(com.allavio.mall.common.R.string.common_followed);
        // Reads the first row again through getChildAt on each poll, rather than the held view, so
        // the check holds whether the adapter rebinds the old row view or replaces it.
        waitFor(() -> followed.equals(((TextView) list.getChildAt(0).findViewById(R.id.chat_friend_item_follow)).getText().toString()));
        // The follow request carries the fan's uid 9, not the list owner's uid 5.
        assertEquals("9", request("follow").param("follow_uid"));
    }
}
