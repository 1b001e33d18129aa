/*
 * Opens a chat whose detail enables the more button, then drives the block, unblock and report
 * items of the sheet it opens. Each click is made on ShadowDialog.getLatestDialog(), so every step
 * acts on whichever dialog opened last: the sheet, then its confirmation or the report sheet. The
 * block tests read setLookState back, and the report test reads common/report.html.
 */
package com.allavio.bone.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.allavio.bone.ChatJobTestCase;
import com.allavio.bone.chat.activity.ChatActivity;
import com.allavio.mall.common.widget.dialog.ReportDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/**
 * Report or block a user: the chat's more button opens the sheet (AccusationDialog) whose
 * block item, once confirmed, posts member/relation.html?do=setLookState and shields the chat, and
 * whose report item opens mall.common's report sheet (ReportDialog), where a tapped reason is posted to
 * common/report.html with the chat as the reported item.
 */
public class ReportOrBlockUserTest extends ChatJobTestCase {

    private ChatActivity openChatWithMoreButton() throws Exception {
        return openChatWithMoreButton(false);
    }

    /**
     * A single flag sets both can_reply and in_black_list. With blocked true, the chat opens
     * already shielded and the sheet offers the unblock item.
     */
    private ChatActivity openChatWithMoreButton(boolean blocked) throws Exception {
        answer("member/notify/main.html?do=privateDetail", "{\"title\":\"Lin\",\"can_reply\":" + !blocked + ",\"can_reply_text\":\"你已将对方加入黑名单\",\"chat_id\":\"7\",\"show_more\":true,"
                + "\"relation_uid\":\"9\",\"in_black_list\":" + blocked + ",\"items\":[]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("chat_id", "7");
        ChatActivity activity = open("private_detail", params);
        View more = activity.findViewById(R.id.more_btn);
        // The more button appears only after the detail has arrived, so the test waits before
        // clicking it.
        waitFor(() -> more.getVisibility() == View.VISIBLE);
        more.performClick();
        return activity;
    }

    @Test
    public void blockingTheUserPostsTheBlacklistAndShieldsTheChat() throws Exception {
        answer("member/relation.html?do=setLookState", "{}");
        ChatActivity activity = openChatWithMoreButton();

        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "加入黑名单");
        // This second click lands on the confirmation that the block item opened, not on the
        // sheet.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TextView shield = activity.findViewById(R.id.chat_shield_view);
        waitFor(() -> shield.getVisibility() == View.VISIBLE);
        assertEquals("你已将对方加入黑名单，暂时无法聊天", shield.getText().toString());
        assertEquals("9", request("setLookState").param("relation_uid"));
        // Blocking sends the chat's relation_uid 9 with look_type black_list.
        assertEquals("black_list", request("setLookState").param("look_type"));
    }

    @Test
    public void unblockingABlockedUserPostsAtOnceAndOpensTheChat() throws Exception {
        answer("member/relation.html?do=setLookState", "{}");
        ChatActivity activity = openChatWithMoreButton(true);
        TextView shield = activity.findViewById(R.id.chat_shield_view);
        assertEquals(View.VISIBLE, shield.getVisibility());

        // no confirmation is asked before unblocking
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "移除黑名单");
        waitFor(() -> shield.getVisibility() == View.GONE);
        assertEquals("9", request("setLookState").param("relation_uid"));
    }

    @Test
    public void reportingTheUserPostsTheChosenReasonAndClosesTheSheet() throws Exception {
        answer("common/report.html", "{}");
        openChatWithMoreButton();

        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报");
        // After the report item is tapped, the latest dialog is the report sheet from the common
        // module.
        Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(report instanceof ReportDialog);
        clickText(report.getWindow().getDecorView(), "诈骗类");
        waitFor(() -> !report.isShowing());
        // The report names the chat, not the user: relation_id is the chat_id 7 rather than
        // relation_uid 9, and reason is the text of the tapped item.
        assertEquals("private_msg", request("common/report.html").param("type"));
        assertEquals("7", request("common/report.html").param("relation_id"));
        assertEquals("诈骗类", request("common/report.html").param("reason"));
    }
}
