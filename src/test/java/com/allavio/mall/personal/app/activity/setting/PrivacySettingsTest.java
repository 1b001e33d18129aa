/*
 * Each test taps one row of the settings list by child position with row, then picks up the next
 * activity with startNext. row lays the list out first, because a RecyclerView that is not laid
 * out has no child views. Item views are then found inside the list by ids such as
 * setting_item_0_switch, after waitFor sees one adapter item and the list is laid out again.
 * Positions 0, 1 and 4 are used for the privacy switches, the not-look list and the notification
 * switches.
 */
package com.allavio.mall.personal.app.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.backend.BackendServer;
import com.allavio.mall.personal.PersonalJobTestCase;
import com.allavio.mall.personal.R;

import org.junit.Test;

/**
 * Privacy and notification settings, reached from the settings list (route
 * system_setting): a switch posts its new value; the notification page asks for its own items;
 * a privacy list shows its users and removes one.
 */
public class PrivacySettingsTest extends PersonalJobTestCase {

    @Test
    public void privacySwitchPostsItsNewValue() throws Exception {
        signIn("7");
        // Value "0" starts the switch unselected; a tap is expected to post the opposite, "1".
        answer("member/setting.html", "{\"items\":[{\"name\":\"允许陌生人私信\",\"key\":\"stranger_chat\",\"value\":\"0\"}]}");
        answer("member/setting.html?do=update", "{}");
        // The returned list goes unused; row is called for its click.
        RecyclerView list = row(open("system_setting", null), 0);
        Activity privacy = startNext();
        RecyclerView items = privacy.findViewById(R.id.personal_privacy_setting_list);
        // Laying out before the adapter has its item would leave no row views for findViewById to
        // reach.
        waitFor(() -> items.getAdapter().getItemCount() == 1);
        layout(items);
        assertEquals("允许陌生人私信", ((TextView) items.findViewById(R.id.setting_item_0_name)).getText().toString());

        items.findViewById(R.id.setting_item_0_switch).performClick();
        waitFor(() -> sent("member/setting.html?do=update") != null);
        assertEquals("stranger_chat", sent("member/setting.html?do=update").param("key"));
        assertEquals("1", sent("member/setting.html?do=update").param("value"));
        // The switch is polled until it is selected, matching the posted value "1".
        waitFor(() -> items.findViewById(R.id.setting_item_0_switch).isSelected());
    }

    @Test
    public void notificationSettingsAskForTheirOwnItems() throws Exception {
        signIn("7");
        // Value "1" here is expected to render as a selected switch, the mirror of the privacy
        // case.
        answer("member/setting.html", "{\"items\":[{\"name\":\"评论通知\",\"key\":\"comment\",\"value\":\"1\"}]}");
        row(open("system_setting", null), 4);
        Activity notify = startNext();
        RecyclerView items = notify.findViewById(R.id.personal_privacy_setting_list);
        waitFor(() -> items.getAdapter().getItemCount() == 1);
        // The notification page asks the same member/setting.html key as the privacy page and is
        // told apart by type notify_setting.
        assertEquals("notify_setting", sent("member/setting.html").param("type"));
        layout(items);
        assertTrue(items.findViewById(R.id.setting_item_0_switch).isSelected());
    }

    @Test
    public void aPrivacyListShowsItsUsersAndRemovesOne() throws Exception {
        signIn("7");
        answer("member/relation.html?do=LookStateList", "{\"lists\":[{\"nickname\":\"小黑\",\"user_id\":\"88\",\"avatar\":\"\",\"target\":{}}]}");
        answer("member/relation.html?do=setLookState", "{}");
        row(open("system_setting", null), 1);
        Activity names = startNext();
        RecyclerView users = names.findViewById(R.id.personal_privacy_setting_list);
        waitFor(() -> users.getAdapter().getItemCount() == 1);
        // The not-look list is asked with look_type not_look; removing a user later posts that
        // same look_type with the user's user_id, 88, as relation_uid.
        assertEquals("not_look", sent("member/relation.html?do=LookStateList").param("look_type"));
        layout(users);
        assertEquals("小黑", ((TextView) users.findViewById(R.id.setting_item_2_name)).getText().toString());

        users.findViewById(R.id.setting_item_2_right_button).performClick();
        waitFor(() -> sent("member/relation.html?do=setLookState") != null);
        assertEquals("88", sent("member/relation.html?do=setLookState").param("relation_uid"));
        assertEquals("not_look", sent("member/relation.html?do=setLookState").param("look_type"));
    }

    /**
     * Taps the row of the settings list at the position.
     */
    private static RecyclerView row(Activity settings, int position) {
        RecyclerView list = settings.findViewById(R.id.personal_setting_list);
        layout(list);
        // getChildAt counts only laid-out children, so a position past the shown rows gives null
        // and the click throws.
        list.getChildAt(position).performClick();
        return list;
    }

    /**
     * Returns the first recorded request with the key, or null while none has been recorded.
     */
    private BackendServer.Request sent(String key) {
        for (BackendServer.Request request : server.requests()) {
            if (key.equals(request.key())) {
                return request;
            }
        }
        return null;
    }
}
