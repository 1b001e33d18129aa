/*
 * Opens the invite_phone route, types a phone number, and taps search. It then checks that the
 * searchMember request carried the number as its keyword and that the found member's nickname is
 * on the first row.
 */
package com.allavio.bone.follow;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.backend.BackendServer;
import com.allavio.bone.follow.invite.ISearchUserActivity;
import com.allavio.mall.common.util.router.EpetRouter;

import org.junit.Test;

/**
 * Inviting friends: the search-user page (route invite_phone) finds a member by phone or
 * nickname (member/relation.html?do=searchMember) and lists who it found.
 */
public class InviteFriendsTest extends FollowJobTestCase {

    @Test
    public void searchingAPhoneNumberListsTheMembersFound() throws Exception {
        // The bare member/relation.html key is answered with an empty list, alongside the search
        // answer.
        answer("member/relation.html", "[]");
        // One member is found; avatar and target are empty objects, so only the nickname matters
        // for the row.
        answer("member/relation.html?do=searchMember", "{\"list\":[{\"uid\":\"9\",\"nickname\":\"豆豆\",\"avatar\":{},\"target\":{}}]}");
        ISearchUserActivity activity = open(EpetRouter.EPET_PATH_INVITE_PHONE, null);

        ((EditText) activity.findViewById(R.id.follow_invite_edit_text_view)).setText("13800000000");
        activity.findViewById(R.id.follow_invite_search_button).performClick();

        RecyclerView list = activity.findViewById(R.id.follow_invite_recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Takes the first request recorded with the searchMember key.
        BackendServer.Request search = server.requests().stream().filter(r -> "member/relation.html?do=searchMember".equals(r.key())).findFirst().get();
        assertEquals("13800000000", search.param("keyword"));
        // Lays out the list so its first row exists as a child view.
        FollowJobTestCase.layout(list);
        assertEquals("豆豆", ((TextView) list.getChildAt(0).findViewById(R.id.follow_search_item_title)).getText().toString());
    }
}
