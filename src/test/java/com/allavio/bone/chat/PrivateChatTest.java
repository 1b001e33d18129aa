/*
 * Covers the private chat: loading a conversation, sending text, refusing whitespace, a chat that
 * cannot be replied to, a message pushed over the IM socket, and an order card. textMessage()
 * builds one text message in the shape that privateDetail, sendPrivate and socket pushes all
 * share, so the tests seed each of them the same way. The tests wait on the adapter's item count,
 * which is always one more than the seeded messages: one message gives 2, and one sent reply makes
 * it 3.
 */
package com.allavio.bone.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.ChatJobTestCase;
import com.allavio.bone.chat.activity.ChatActivity;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.network.websocket.WebSocketService;
import com.allavio.mall.common.widget.EpetEditText;

import org.junit.Test;

import java.util.HashMap;

/**
 * Private chat: the route private_detail opens ChatActivity, which lists the conversation
 * (member/notify/main.html?do=privateDetail) and sends what is typed (?do=sendPrivate).
 */
public class PrivateChatTest extends ChatJobTestCase {

    /**
     * Builds one template-1001 message with a fixed chat_id 7 and sender Lin. The arguments are
     * pasted into the JSON unescaped, so they must not contain quotes or backslashes.
     */
    static String textMessage(String notifyId, String position, String text) {
        return "{\"template_id\":1001,\"data\":{\"notify_id\":\"" + notifyId + "\",\"chat_id\":\"7\",\"position\":\"" + position
                + "\",\"notify_content\":\"" + text + "\",\"notify_time\":\"10:00\",\"sender\":{\"uid\":\"7\",\"nickname\":\"Lin\",\"avatar\":{}}}}";
    }

    @Test
    public void privateChatShowsTheConversationAndSendsTheTypedText() throws Exception {
        answer("member/notify/main.html?do=privateDetail", "{\"title\":\"Lin\",\"can_reply\":true,\"chat_id\":\"7\",\"items\":["
                + textMessage("1", "left", "你好") + "]}");
        answer("member/notify/main.html?do=sendPrivate", "{\"items\":[" + textMessage("2", "right", "在的") + "]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("chat_id", "7");
        ChatActivity activity = open("private_detail", params);

        TextView title = activity.findViewById(R.id.common_head_right_text_title);
        waitFor(() -> "Lin".equals(title.getText().toString()));
        RecyclerView list = activity.findViewById(R.id.chat_rv);
        // The list is laid out so that its rows are bound before shows() looks for the message
        // text.
        layout(list);
        waitFor(() -> shows(list, "你好"));

        EpetEditText input = activity.findViewById(R.id.chat_edit_text);
        // The trailing space is typed on purpose: the message is sent trimmed as 在的, and the input
        // is cleared afterwards.
        input.setText("在的 ");
        activity.findViewById(R.id.chat_send).performClick();
        // One seeded message plus the reply the send returns takes the count from 2 to 3.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("在的", request("sendPrivate").param("message"));
        assertEquals("7", request("sendPrivate").param("chat_id"));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void onlySpacesAndNewlinesAreNotSent() throws Exception {
        answer("member/notify/main.html?do=privateDetail", "{\"title\":\"Lin\",\"can_reply\":true,\"chat_id\":\"7\",\"items\":["
                + textMessage("1", "left", "你好") + "]}");
        answer("member/notify/main.html?do=sendPrivate", "{\"items\":[]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("chat_id", "7");
        ChatActivity activity = open("private_detail", params);
        RecyclerView list = activity.findViewById(R.id.chat_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        ((EpetEditText) activity.findViewById(R.id.chat_edit_text)).setText("  \n ");
        activity.findViewById(R.id.chat_send).performClick();
        // The fixed pause leaves time for a send to go out before the test asserts that none did.
        Thread.sleep(300);
        assertNull(request("sendPrivate"));
    }

    @Test
    public void aChatThatCannotBeRepliedToShowsWhyAndARefusedSendAddsNothing() throws Exception {
        answer("member/notify/main.html?do=privateDetail", "{\"title\":\"Lin\",\"can_reply\":false,\"can_reply_text\":\"对方关注你后才能继续聊天\","
                + "\"chat_id\":\"7\",\"items\":[" + textMessage("1", "left", "你好") + "]}");
        // The whole reply body is given here so that it can carry status_code 400 and a message.
        // That message comes back as a toast, and nothing is added to the list.
        server.answer("member/notify/main.html?do=sendPrivate", "{\"status_code\":400,\"message\":\"对方已拒收你的消息\",\"data\":null}");
        HashMap<String, String> params = new HashMap<>();
        params.put("chat_id", "7");
        ChatActivity activity = open("private_detail", params);
        RecyclerView list = activity.findViewById(R.id.chat_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // With can_reply false, the shield shows the detail's can_reply_text.
        TextView shield = activity.findViewById(R.id.chat_shield_view);
        assertEquals(View.VISIBLE, shield.getVisibility());
        assertEquals("对方关注你后才能继续聊天", shield.getText().toString());

        ((EpetEditText) activity.findViewById(R.id.chat_edit_text)).setText("在吗");
        activity.findViewById(R.id.chat_send).performClick();
        waitFor(() -> "对方已拒收你的消息".equals(lastToast()));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aMessagePushedOverTheImSocketShowsInTheOpenChat() throws Exception {
        answer("member/notify/main.html?do=privateDetail", "{\"title\":\"Lin\",\"can_reply\":true,\"chat_id\":\"7\",\"items\":["
                + textMessage("1", "left", "你好") + "]}");
        answer("member/notify/main.html?do=chatRead", "{}");
        HashMap<String, String> params = new HashMap<>();
        params.put("chat_id", "7");
        ChatActivity activity = open("private_detail", params);
        RecyclerView list = activity.findViewById(R.id.chat_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // what a signed-in MainActivity does: it is the main activity and connects the IM socket
        signIn("5");
        AppManager.newInstance().setMainActivity(activity);
        WebSocketService.getInstance().connectSocket();
        try {
            waitFor(() -> request(null) != null);
            // The push's private_detail items have the same shape as the detail's items, and the
            // new message takes the count from 2 to 3.
            server.push("{\"action\":\"new_private_message\",\"data\":{\"private_detail\":{\"items\":["
                    + textMessage("2", "left", "在吗") + "]}}}");
            waitFor(() -> list.getAdapter().getItemCount() == 3);
        } finally {
            // The disconnect sits in finally so that the shared socket does not stay connected
            // after a failed wait.
            WebSocketService.getInstance().disConnect();
        }
        assertTrue(shows(list, "在吗"));
        // Receiving a pushed message makes the open chat post chatRead with its chat_id.
        waitFor(() -> request("chatRead") != null);
        assertEquals("7", request("chatRead").param("chat_id"));
    }

    @Test
    public void aShopsOrderCardShowsTheServiceItsDateAndLabels() throws Exception {
        // A template-1011 order card carries service_data, with its name and date, and a
        // label_content list of label/value pairs.
        answer("member/notify/main.html?do=privateDetail", "{\"title\":\"宠物店\",\"can_reply\":true,\"chat_id\":\"8\",\"items\":["
                + "{\"template_id\":1011,\"data\":{\"notify_id\":\"3\",\"chat_id\":\"8\",\"position\":\"left\",\"title\":\"预约成功\","
                + "\"service_data\":{\"service_name\":\"洗澡\",\"service_date\":{\"title\":\"入住时间\",\"value\":\"5月1日\"},\"target\":{}},"
                + "\"label_content\":[{\"label\":\"护理人\",\"value\":\"小王\"}]}}]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("chat_id", "8");
        ChatActivity activity = open("private_detail", params);
        RecyclerView list = activity.findViewById(R.id.chat_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The list is laid out after the count is reached, so child 0 is the card.
        layout(list);

        View card = list.getChildAt(0);
        assertEquals("洗澡", ((TextView) card.findViewById(R.id.service_name)).getText().toString());
        assertEquals("入住时间", ((TextView) card.findViewById(R.id.check_in_time_label)).getText().toString());
        assertEquals("5月1日", ((TextView) card.findViewById(R.id.check_in_time)).getText().toString());
        RecyclerView labels = card.findViewById(R.id.order_info_list);
        // The nested label list needs its own layout before its first row exists.
        layout(labels);
        assertEquals("护理人", ((TextView) labels.getChildAt(0).findViewById(R.id.label)).getText().toString());
        assertEquals("小王", ((TextView) labels.getChildAt(0).findViewById(R.id.value)).getText().toString());
    }
}
