package com.allavio.bone.friend;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.ChatJobTestCase;
import com.allavio.bone.chat.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Job 31, friends and fans lists: FansListActivity lists a user's fans (circleV3/user.html?do=getFansList);
 * following one back posts member/relation.html?do=follow and the row shows the new state. Nothing in
 * the app opens this screen (the message tab's friend lists are bone.follow's), so it is built directly.
 */
public class FriendListsTest extends ChatJobTestCase {

    @Test
    public void fansListShowsTheFansAndFollowsOneBack() throws Exception {
        signIn("5");
        answer("circleV3/user.html?do=getFansList", "[{\"uid\":\"9\",\"nickname\":\"Lin\",\"addtime\":\"3天前\",\"followed\":3,\"avatar\":{}}]");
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
        assertEquals(app.getString(com.allavio.mall.common.R.string.common_followed_me), follow.getText().toString());
        follow.performClick();
        String followed = app.getString(com.allavio.mall.common.R.string.common_followed);
        waitFor(() -> followed.equals(((TextView) list.getChildAt(0).findViewById(R.id.chat_friend_item_follow)).getText().toString()));
        assertEquals("9", request("follow").param("follow_uid"));
    }
}
