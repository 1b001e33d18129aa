/*
 * Checks the follow screen's follow and fans pages, which are fragments inside FollowMainActivity.
 * Each test answers the follow, fans and visit list requests that the activity makes, builds the
 * activity directly with Robolectric, and finds each page's RecyclerView by fragment type through
 * listOf. One test reads the rows, follows a fan back, and waits for the row to take the followed
 * value from the answer. The other recreates the activity and checks that the fans list fills
 * again.
 */
package com.allavio.bone.follow;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.backend.BackendServer;
import com.allavio.bone.follow.ui.activity.FollowMainActivity;
import com.allavio.bone.follow.ui.adapter.FollowFollowListAdapter;
import com.allavio.bone.follow.ui.fragment.FollowFansFragmentImpl;
import com.allavio.bone.follow.ui.fragment.FollowFollowFragmentImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The follow screens: the follow and fans lists (member/relation.html?do=getFollowList,
 * ?do=getFansList) and following a fan back (?do=follow).
 */
public class FollowListsTest extends FollowJobTestCase {

    /**
     * Returns the recyclerView of the first fragment of the given type; if none exists it throws
     * an AssertionError naming the type, so a missing page fails clearly.
     */
    private RecyclerView listOf(FollowMainActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void followAndFansListsShowTheUsersAndFollowingAFanBackPostsItsUid() throws Exception {
        answer("member/relation.html?do=getFollowList", "[{\"uid\":\"7\",\"nickname\":\"小黑\",\"followed\":\"1\"}]");
        answer("member/relation.html?do=getFansList", "[{\"uid\":\"8\",\"nickname\":\"阿黄\",\"followed\":\"0\"}]");
        // The visit list is answered empty because the screen requests it too, even though no
        // assertion reads it.
        answer("member/relation.html?do=getVisitList", "[]");
        // The follow answer returns followed "2", which the fan's row is expected to adopt.
        answer("member/relation.html?do=follow", "{\"followed\":\"2\"}");
        FollowMainActivity activity = Robolectric.buildActivity(FollowMainActivity.class).setup().get();

        RecyclerView follows = listOf(activity, FollowFollowFragmentImpl.class);
        RecyclerView fans = listOf(activity, FollowFansFragmentImpl.class);
        // each list has its blank footer
        waitFor(() -> follows.getAdapter().getItemCount() == 2 && fans.getAdapter().getItemCount() == 2);
        // Lays out both lists so their rows exist as child views for getChildAt.
        layout(follows);
        layout(fans);
        assertEquals("小黑", ((TextView) follows.getChildAt(0).findViewById(R.id.follow_list_item_nick_name)).getText().toString());
        View fan = fans.getChildAt(0);
        assertEquals("阿黄", ((TextView) fan.findViewById(R.id.follow_list_item_nick_name)).getText().toString());

        // a fan not followed yet ("0") is followed at once, without asking
        fan.findViewById(R.id.follow_list_item_followButton_ed).performClick();
        // The follow request is sent asynchronously, so the test polls for it before reading its
        // follow_uid.
        waitFor(() -> server.requests().stream().anyMatch(r -> "member/relation.html?do=follow".equals(r.key())));
        BackendServer.Request follow = server.requests().stream().filter(r -> "member/relation.html?do=follow".equals(r.key())).findFirst().get();
        assertEquals("8", follow.param("follow_uid"));
        // the row takes the state the answer gives
        waitFor(() -> "2".equals(((FollowFollowListAdapter) fans.getAdapter()).getItem(0).getFollowed()));
    }

    @Test
    public void followAndFansListsComeBackWhenTheScreenIsRecreated() throws Exception {
        answer("member/relation.html?do=getFollowList", "[{\"uid\":\"7\",\"nickname\":\"小黑\",\"followed\":\"1\"}]");
        answer("member/relation.html?do=getFansList", "[{\"uid\":\"8\",\"nickname\":\"阿黄\",\"followed\":\"0\"}]");
        answer("member/relation.html?do=getVisitList", "[]");
        // setup() runs the activity through create, start and resume, so its pages exist and start
        // loading.
        ActivityController<FollowMainActivity> controller = Robolectric.buildActivity(FollowMainActivity.class).setup();
        // a rotation: the system re-creates the list pages itself
        controller.recreate();

        // After recreate, controller.get() returns the new activity, so the pages are looked up
        // again on it rather than reused.
        RecyclerView fans = listOf(controller.get(), FollowFansFragmentImpl.class);
        // The follow page's result goes unused; the lookup only fails the test if that page was
        // not re-created.
        listOf(controller.get(), FollowFollowFragmentImpl.class);
        // The fans page's count of 2 is its one fan plus the footer.
        waitFor(() -> fans.getAdapter().getItemCount() == 2);
    }
}
