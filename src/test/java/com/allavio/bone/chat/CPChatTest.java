/*
 * Opens a CP conversation by route and checks that the ids in its cp_param are forwarded to the CP
 * detail request. The test waits for the pet selector to show the checked pet, which means the CP
 * details have arrived, before reading the request and the visibility of the CP bar and the plain
 * title.
 */
package com.allavio.bone.chat;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.allavio.bone.ChatJobTestCase;
import com.allavio.bone.chat.activity.CPChatActivity;

import org.junit.Test;

import java.util.HashMap;

/**
 * CP chat: the route cp_private_detail opens CPChatActivity; a conversation that carries
 * cp_param loads the CP's details (cp/interact.html?do=detailV2) into the CP bar and pet selector.
 */
public class CPChatTest extends ChatJobTestCase {

    @Test
    public void cpChatLoadsTheCpDetailsOfTheConversation() throws Exception {
        answer("member/notify/main.html?do=privateDetail", "{\"title\":\"Lin\",\"can_reply\":true,\"chat_id\":\"7\","
                + "\"cp_param\":{\"uid\":\"5\",\"pid\":\"11\",\"cp_pid\":\"12\"},\"items\":["
                + PrivateChatTest.textMessage("1", "left", "一起玩吧") + "]}");
        // Two pets are listed and only 豆豆 is marked checked, so that is the name the pet selector
        // is expected to show.
        answer("cp/interact.html?do=detailV2", "{\"current_pet\":{},\"cp_pet\":{},\"cp_aura\":{},\"state_text\":\"热恋中\","
                + "\"breeding_data\":{\"breeding_text\":\"繁殖中\",\"left_time\":60,\"bottom_obj\":{}},"
                + "\"pet_list\":[{\"pid\":\"11\",\"pet_name\":\"豆豆\",\"checked\":true},{\"pid\":\"13\",\"pet_name\":\"花花\"}]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("chat_id", "7");
        CPChatActivity activity = open("cp_private_detail", params);

        TextView petName = activity.findViewById(R.id.pet_select_name);
        waitFor(() -> "豆豆".equals(petName.getText().toString()));
        assertEquals("5", request("detailV2").param("uid"));
        assertEquals("11", request("detailV2").param("pid"));
        assertEquals("12", request("detailV2").param("cp_pid"));
        // With CP details loaded, the CP bar is shown and the plain right-hand title is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cp_bar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.common_head_right_text_title).getVisibility());
    }
}
