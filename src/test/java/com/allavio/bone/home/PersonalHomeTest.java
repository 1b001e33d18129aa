/*
 * Opens another user's home through EpetTargetBean.go with mode personal_homepage and uid 55, as a
 * tapped avatar would. Each test takes the started activity with startNext and checks the header
 * built from the top320 answer. One test checks the nickname, the trash can and the uid sent; one
 * waits for a pet's luck-equipment icon; one checks the text of a beast's progress bubble. The
 * signed-in uid 1 differs from 55 in every test, so all of them run as a visitor.
 */
package com.allavio.bone.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.allavio.backend.BackendServer;
import com.allavio.mall.common.util.target.EpetTargetBean;

import org.junit.Test;


/**
 * Another user's personal home (target operation and route personal_homepage,
 * circleV3/user.html?do=top320):
 * the header shows the user the backend names, their trash can, a beast's progress bubble, and
 * their pet's luck equipment.
 */
public class PersonalHomeTest extends HomeJobTestCase {

    @Test
    public void anotherUsersHomeShowsTheirName() throws Exception {
        signIn("1");
        // The trash holds a dung in its middle slot, which should make the center dung view
        // visible.
        answer("circleV3/user.html?do=top320", "{\"user\":{\"uid\":\"55\",\"nickname\":\"阿黄的主人\",\"is_self\":false,\"mypets\":[]},"
                + "\"decoration_props\":{\"index_trash\":{\"uid\":\"55\",\"dung\":{\"middle\":{\"dung_id\":\"d9\",\"icon\":\"https://static.example/dung.png\"}}}}}");
        answer("circleV3/user.html?do=list", "{\"list\":[]}");
        // as a tapped avatar opens it: the target operation personal_homepage with their uid
        new EpetTargetBean("{\"mode\":\"personal_homepage\",\"param\":{\"uid\":\"55\"}}").go(app);
        Activity activity = startNext();
        // The request is awaited first, so the nickname wait below starts only after top320 has
        // been asked for.
        waitFor(() -> server.requests().stream().anyMatch(r -> "circleV3/user.html?do=top320".equals(r.key())));
        TextView name = activity.findViewById(R.id.personal_main_header_toolbar_nickname);
        waitFor(() -> "阿黄的主人".contentEquals(name.getText()));

        // their trash can shows, with the dung it holds
        waitFor(() -> activity.findViewById(R.id.home_main_head_trash_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.personal_home_head_trash_view_shit_center).getVisibility());
        BackendServer.Request top = server.requests().stream().filter(r -> "circleV3/user.html?do=top320".equals(r.key())).findFirst().get();
        // The uid from the target's param is sent with top320.
        assertEquals("55", top.param("uid"));
    }

    @Test
    public void aPetsLuckEquipmentShowsInTheHeader() throws Exception {
        signIn("1");
        // One pet with a single luck_equips entry; the test passes once the activity has a view
        // with the pet collection icon id.
        answer("circleV3/user.html?do=top320", "{\"user\":{\"uid\":\"55\",\"nickname\":\"阿黄的主人\",\"is_self\":false,\"mypets\":["
                + "{\"pid\":\"3\",\"pt_name\":\"阿黄\",\"rank\":\"12\",\"luck_equips\":[{\"icon\":\"https://static.example/bell.png\",\"prop_id\":\"7\"}]}]}}");
        answer("circleV3/user.html?do=list", "{\"list\":[]}");
        new EpetTargetBean("{\"mode\":\"personal_homepage\",\"param\":{\"uid\":\"55\"}}").go(app);
        Activity activity = startNext();
        waitFor(() -> activity.findViewById(R.id.home_head_pet_collect_item_icon) != null);
    }

    @Test
    public void aBeastsBubbleShowsItsProgressAsAWholePercent() throws Exception {
        signIn("1");
        // vip_process is a fraction, and the bubble should show it as a whole percent.
        answer("circleV3/user.html?do=top320", "{\"user\":{\"uid\":\"55\",\"nickname\":\"阿黄的主人\",\"is_self\":false,\"mypets\":[]},"
                + "\"decoration_props\":{\"index_beast_list\":[{\"beast_level\":\"1\",\"bubble_dialog\":{\"gold_num\":\"12\",\"vip_process\":\"0.53\"}}]}}");
        answer("circleV3/user.html?do=list", "{\"list\":[]}");
        new EpetTargetBean("{\"mode\":\"personal_homepage\",\"param\":{\"uid\":\"55\"}}").go(app);
        Activity activity = startNext();
        waitFor(() -> activity.findViewById(R.id.hhb_level_dialog_change_value) != null);
        // 0.53 becomes 53 with a percent sign, so "53%".
        assertEquals("53%", ((TextView) activity.findViewById(R.id.hhb_level_dialog_change_value)).getText().toString());
    }
}
