/*
 * Exercises the camp home opened through route camp_main_me with camp_id 7, with an answer
 * registered in advance for each request the screens make. Each test first waits for DETAIL's camp
 * name to appear in the title, as the sign that camp/main.html has been answered and bound. It
 * then acts through views, tab switches or a target operation. Checks read the params of the last
 * request sent under a key; request waits until such a request has arrived.
 */
package com.allavio.bone.camp;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.allavio.backend.BackendServer;
import com.allavio.bone.camp.fragment.camp.CampMainFragment;
import com.allavio.bone.chat.R;
import com.allavio.bone.widget.dialog.SayHelloDialog;
import com.allavio.mall.common.util.target.EpetTargetBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

/**
 * Camp home, group chat, ore and incubator play: route camp_main_me opens the camp from
 * camp/main.html with its group chat (member/notify/group.html?do=groupDetail|sendGroup), the ore
 * area (camp/oreArea.html?do=index|play) and the incubators (camp/incubation.html).
 */
public class CampHomeTest extends CampJobTestCase {

    @Test
    public void campHomeGroupChatOreAndIncubatorPlay() throws Exception {
        // The group detail's chat_id "c9" is what the group message send below must carry back.
        answer("member/notify/group.html?do=groupDetail", "{\"items\":[],\"can_reply\":true,\"chat_id\":\"c9\"}");
        answer("camp/main.html", DETAIL);
        answer("camp/incubation.html", "{}");
        answer("camp/oreArea.html?do=index", "{\"tree_list\":[{\"stack_id\":\"t1\",\"stack_index\":1,"
                + "\"play_param\":{\"stack_id\":\"t1\",\"game_type\":\"2\"}}]}");
        answer("camp/oreArea.html?do=play", "{}");
        answer("member/notify/group.html?do=sendGroup", "{}");
        HashMap<String, String> params = new HashMap<>();
        params.put("camp_id", "7");
        CampDetailActivity home = open("camp_main_me", params);

        TextView title = home.findViewById(R.id.title);
        waitFor(() -> "喵星营地".equals(title.getText().toString()));

        ((EditText) home.findViewById(R.id.camp_detail_edit_text)).setText("大家好");
        home.findViewById(R.id.camp_detail_send).performClick();
        assertEquals("大家好", request("member/notify/group.html?do=sendGroup").param("message"));
        assertEquals("c9", request("member/notify/group.html?do=sendGroup").param("chat_id"));

        // Switching to the hatch tab makes the incubators ask camp/incubation.html, with the camp
        // id taken from the route params.
        home.switchTab("hatch");
        assertEquals("7", request("camp/incubation.html").param("camp_id"));

        home.switchTab("ore");
        assertEquals("7", request("camp/oreArea.html?do=index").param("camp_id"));
        // The test waits for the tree view to get a tag before tapping it, taking the tag as the
        // sign that the ore answer with stack t1 has been bound.
        waitFor(() -> home.findViewById(R.id.camp_mine_tree).getTag() != null);
        home.findViewById(R.id.camp_mine_tree).performClick();
        assertEquals("t1", request("camp/oreArea.html?do=play").param("stack_id"));
    }

    @Test
    public void theCampHomeIsBuiltAgainWhenThePageIsRecreated() throws Exception {
        answer("member/notify/group.html?do=groupDetail", "{\"items\":[],\"can_reply\":true,\"chat_id\":\"c9\"}");
        answer("camp/main.html", DETAIL);
        Intent intent = new Intent(app, CampDetailActivity.class);
        intent.putExtra("camp_id", "7");
        // The activity is built directly rather than by route, so that its ActivityController can
        // drive the lifecycle below.
        ActivityController<CampDetailActivity> page = Robolectric.buildActivity(CampDetailActivity.class, intent).setup();
        waitFor(() -> "喵星营地".equals(((TextView) page.get().findViewById(R.id.title)).getText().toString()));

        Bundle saved = new Bundle();
        // Pausing, stopping, saving and destroying, then creating and restoring from the same
        // bundle, mimics the system recreating the page.
        page.pause().stop().saveInstanceState(saved).destroy();
        CampDetailActivity home = Robolectric.buildActivity(CampDetailActivity.class, intent)
                .create(saved).start().restoreInstanceState(saved).postCreate(saved).resume().visible().get();
        waitFor(() -> "喵星营地".equals(((TextView) home.findViewById(R.id.title)).getText().toString()));
        // Exactly one CampMainFragment must exist after the restore; a count of two would mean a
        // new one was added beside the restored fragment.
        assertEquals(1, home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CampMainFragment).count());
        assertEquals("7", request("camp/main.html").param("camp_id"));
    }

    @Test
    public void campSayHelloSendsTheChosenGreetingForTheCamp() throws Exception {
        answer("member/notify/group.html?do=groupDetail", "{\"items\":[],\"can_reply\":true,\"chat_id\":\"c9\"}");
        answer("camp/main.html", DETAIL);
        answer("camp/main.html?do=SendHello", "{}");
        HashMap<String, String> params = new HashMap<>();
        params.put("camp_id", "7");
        CampDetailActivity home = open("camp_main_me", params);
        waitFor(() -> "喵星营地".equals(((TextView) home.findViewById(R.id.title)).getText().toString()));

        // The camp_say_hello target carries two greetings, and only w2 is marked is_checked, so
        // sending without choosing posts words_id w2.
        new EpetTargetBean("{\"mode\":\"camp_say_hello\",\"param\":{\"camp_id\":\"7\",\"hello_words_list\":["
                + "{\"words_id\":\"w1\",\"content\":\"欢迎新伙伴\"},{\"words_id\":\"w2\",\"content\":\"一起来挖矿吧\",\"is_checked\":true}]}}").go(home);
        // dialog waits until a SayHelloDialog is among the shown dialogs and returns the last one.
        Dialog hello = dialog(SayHelloDialog.class);
        hello.findViewById(R.id.chat_dialog_say_hello_send).performClick();
        BackendServer.Request sent = request("camp/main.html?do=SendHello");
        assertEquals("7", sent.param("camp_id"));
        assertEquals("w2", sent.param("words_id"));
        // After sending, the dialog must close.
        waitFor(() -> !hello.isShowing());
    }
}
