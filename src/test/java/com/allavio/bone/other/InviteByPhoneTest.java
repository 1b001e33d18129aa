/*
 * Builds InviteFriendByPhoneFindActivity through Robolectric with campId 21. Typing a number into
 * the search field starts the lookup by itself, with no search button to press. A found user
 * appears as a list row whose invite button posts the camp invite, and the page then finishes. A
 * number the page rejects gets a toast, and no lookup is sent.
 */
package com.allavio.bone.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.ChatJobTestCase;
import com.allavio.bone.chat.R;
import com.allavio.bone.other.activity.InviteFriendByPhoneFindActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Invite by phone (to one's camp): InviteFriendByPhoneFindActivity looks the typed phone
 * number up (member/relation.html?do=InviteFriend) and invites the user found
 * (camp/main.html?do=invite). Nothing in the app opens this screen, so it is built directly.
 */
public class InviteByPhoneTest extends ChatJobTestCase {

    private InviteFriendByPhoneFindActivity openInvite() {
        // setup() takes the activity through create, start and resume, so its views exist at once.
        // The campId extra is what the invite later sends as camp_id.
        return Robolectric.buildActivity(InviteFriendByPhoneFindActivity.class,
                new Intent(app, InviteFriendByPhoneFindActivity.class).putExtra("campId", "21")).setup().get();
    }

    @Test
    public void invitingByPhoneFindsTheUserAndInvitesThem() throws Exception {
        // The member's target carries uid 9, which the invite sends as receive_uid.
        answer("member/relation.html?do=InviteFriend", "{\"registered\":true,\"mobile\":\"13800138000\",\"member\":{\"nickname\":\"Lin\","
                + "\"avatar\":{},\"target\":{\"mode\":\"personal_homepage\",\"param\":{\"uid\":\"9\"}}}}");
        answer("camp/main.html?do=invite", "{}");
        InviteFriendByPhoneFindActivity activity = openInvite();

        ((EditText) activity.findViewById(R.id.invitation_edit_text_view)).setText("13800138000");
        RecyclerView list = activity.findViewById(R.id.invitation_friend_recyclerView);
        // Typing alone starts the lookup, so the test waits until the adapter holds the one user
        // found.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A layout pass is needed before getChildAt(0) can return the bound row.
        layout(list);
        assertEquals("Lin", ((TextView) list.getChildAt(0).findViewById(R.id.nick_name)).getText().toString());
        assertEquals("13800138000", request("InviteFriend").param("mobile"));

        list.getChildAt(0).findViewById(R.id.invitation_btn).performClick();
        // The page finishes after the invite post, so the invite's parameters are checked only
        // after that.
        waitFor(activity::isFinishing);
        assertEquals("21", request("invite").param("camp_id"));
        assertEquals("9", request("invite").param("receive_uid"));
    }

    @Test
    public void aNumberThatIsNoPhoneNumberIsNotLookedUp() throws Exception {
        InviteFriendByPhoneFindActivity activity = openInvite();
        ((EditText) activity.findViewById(R.id.invitation_edit_text_view)).setText("12345678901");
        // 12345678901 has eleven digits but is refused all the same, and the toast shows the
        // refusal happened on typing.
        assertEquals("请输入正确的手机号", lastToast());
        // A null here means the lookup was never sent for the refused number.
        assertNull(request("InviteFriend"));
    }
}
