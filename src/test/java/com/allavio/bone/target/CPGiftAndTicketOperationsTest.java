/*
 * Opens the CP chat on canned privateDetail and detailV2 answers, then reaches each CP operation
 * in one of two ways. Either it taps the first item of the chat's add panel, or it taps a card
 * message; it then checks the dialog the target opens and the requests that dialog sends.
 * openCpChat splices the caller's interaction items and messages into those answers, and
 * tapPanelItem opens the panel and taps the item. dialogView returns the showing dialog's decor
 * view or fails. Answers a dialog loads are registered before the chat opens; the last test swaps
 * the getCpGift answer between its two rounds.
 */
package com.allavio.bone.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.ChatJobTestCase;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.activity.CPChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/**
 * The CP's gift and ticket operations that ChatRouterConfig registers, run from
 * the targets the backend gives the CP chat (cp_private_detail): the interaction panel's items
 * (cp/interact.html?do=detailV2 interact_data) and a card message. cp_interact_cp_gift_dialog lists
 * the CP gifts (cp/interact.html?do=getCpGift); a gift's fate_ticket_use_dialog gives fate tickets
 * (member/propDetails.html?do=UseData, executeUse); fate_ticket_get_dialog claims one
 * (member/notify/operate.html?do=getFateTicket); cp_breeding_dialog shows the CP's breeding.
 */
public class CPGiftAndTicketOperationsTest extends ChatJobTestCase {

    /** The CP interaction panel's gift item. */
    private static final String GIFT_ITEM = "{\"title\":\"送礼物\",\"pic\":{},"
            + "\"target\":{\"mode\":\"cp_interact_cp_gift_dialog\",\"param\":{\"cp_uid\":\"5\",\"pid\":\"11\"}}}";

    /**
     * Both answers are registered before the route opens because the chat loads them as it starts.
     * Waiting until a detailV2 request is recorded means the panel's data has been asked for
     * before the caller taps anything.
     */
    private CPChatActivity openCpChat(String interactData, String messages) throws Exception {
        // cp_param names the CP as uid 5 with pet 11, the same pair the gift item's target passes
        // as cp_uid and pid.
        answer("member/notify/main.html?do=privateDetail", "{\"title\":\"Lin\",\"can_reply\":true,\"chat_id\":\"7\","
                + "\"cp_param\":{\"uid\":\"5\",\"pid\":\"11\",\"cp_pid\":\"12\"},\"items\":[" + messages + "]}");
        answer("cp/interact.html?do=detailV2", "{\"current_pet\":{},\"cp_pet\":{},\"cp_aura\":{},\"state_text\":\"热恋中\","
                + "\"breeding_data\":{\"breeding_text\":\"繁殖中\",\"left_time\":600,\"bottom_obj\":{}},\"interact_data\":[" + interactData + "],"
                + "\"pet_list\":[{\"pid\":\"11\",\"pet_name\":\"豆豆\",\"checked\":true}]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("chat_id", "7");
        CPChatActivity activity = open("cp_private_detail", params);
        waitFor(() -> request("detailV2") != null);
        return activity;
    }

    /** Opens the chat's add panel and taps its first item, the CP interaction the backend gave. */
    private void tapPanelItem(CPChatActivity chat) throws Exception {
        RecyclerView tools = chat.findViewById(R.id.tool_list);
        // The list must be filled before the add button is pressed, so its rows can be created
        // when the window is laid out.
        waitFor(() -> tools.getAdapter().getItemCount() == 3);
        chat.findViewById(R.id.chat_add_btn).performClick();
        // Laying out the whole window after the click creates the panel's rows, so getChildAt(0)
        // finds a view to click.
        layout(chat.getWindow().getDecorView());
        tools.getChildAt(0).performClick();
        // Idling runs the work the click posted, which opens the target's dialog or starts its
        // request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A card message (template 1006) from the CP, with these targets. */
    private static String ticketCard(String text, String targets) {
        // notify_id 31 is the id the fate ticket target also carries. The text becomes the card's
        // only content line, which is how tests find and click the card.
        return "{\"template_id\":1006,\"data\":{\"notify_id\":\"31\",\"chat_id\":\"7\",\"position\":\"left\",\"notify_time\":\"10:00\","
                + "\"sender\":{\"uid\":\"5\",\"nickname\":\"Lin\",\"avatar\":{}},\"title\":\"缘分券\","
                + "\"content\":[{\"type\":\"text\",\"content\":\"" + text + "\"}],\"targetList\":[" + targets + "]}}";
    }

    private static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Failing here gives a clear message when the latest dialog is absent or already
        // dismissed, instead of a null pointer further on.
        assertTrue("no dialog shows", dialog != null && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void giftDialogListsTheGiftsAndAGiftGivesTheChosenFateTickets() throws Exception {
        // The gift row shows prop_num 2, the text the test clicks. Its use_target opens the fate
        // ticket sheet for prop p9, to be given to uid 5.
        answer("cp/interact.html?do=getCpGift", "{\"gift_list\":[{\"prop_icon\":{},\"prop_name\":\"缘分券\",\"prop_num\":\"2\","
                + "\"use_target\":{\"mode\":\"fate_ticket_use_dialog\",\"param\":{\"prop_id\":\"p9\",\"to_uid\":\"5\"}}}]}");
        // The server marks the 1-ticket choice checked, so the sheet opens showing +5; the test
        // then picks the 3-ticket choice.
        answer("member/propDetails.html?do=UseData", "{\"prop_name\":\"缘分券\",\"can_use\":true,\"button\":{\"text\":\"赠送\"},"
                + "\"select_list\":[{\"label\":\"1张\",\"value\":\"1\",\"desc\":\"+5亲密度\",\"checked\":true},"
                + "{\"label\":\"3张\",\"value\":\"3\",\"desc\":\"+15亲密度\"}]}");
        answer("member/propDetails.html?do=executeUse", "{}");
        CPChatActivity chat = openCpChat(GIFT_ITEM, "");

        tapPanelItem(chat);
        // "2" appears only once the gift list has loaded and its row shows.
        waitFor(() -> shows(dialogView(), "2"));
        assertEquals("5", request("getCpGift").param("cp_uid"));
        assertEquals("11", request("getCpGift").param("pid"));

        // The gift's own target gives it: the fate ticket sheet, the server's choice checked.
        clickText(dialogView(), "2");
        waitFor(() -> shows(dialogView(), "赠送"));
        assertEquals("p9", request("UseData").param("prop_id"));
        assertEquals("缘分券", ((TextView) dialogView().findViewById(R.id.prop_name)).getText().toString());
        TextView intimacy = dialogView().findViewById(R.id.intimacy);
        assertEquals("+5亲密度", intimacy.getText().toString());
        // Choosing another option replaces the intimacy text in the same view, with no new
        // request.
        clickText(dialogView(), "3张");
        assertEquals("+15亲密度", intimacy.getText().toString());
        clickText(dialogView(), "赠送");
        waitFor(() -> request("executeUse") != null);
        // num carries the picked value 3, not the value 1 that was checked when the sheet opened.
        assertEquals("3", request("executeUse").param("num"));
        assertEquals("p9", request("executeUse").param("prop_id"));
        assertEquals("5", request("executeUse").param("to_uid"));
    }

    @Test
    public void fateTicketCardClaimsTheTicketAndShowsItsValue() throws Exception {
        // The claim answer carries a replacement card with no targets, which must take the offered
        // card's place in the chat.
        answer("member/notify/operate.html?do=getFateTicket", "{\"cp_value\":\"5\",\"notify_data\":" + ticketCard("已领取", "") + "}");
        // The card's target opens fate_ticket_get_dialog with state 1, for the same notify_id 31
        // as the card.
        CPChatActivity chat = openCpChat("", ticketCard("Lin 送你一张缘分券", "{\"target_text\":\"领取\",\"target\":{"
                + "\"mode\":\"fate_ticket_get_dialog\",\"param\":{\"notify_id\":\"31\",\"state\":1,\"img\":{}}}}"));

        View messages = chat.findViewById(R.id.chat_rv);
        waitFor(() -> shows(messages, "Lin 送你一张缘分券"));
        clickText(messages, "Lin 送你一张缘分券");
        View dialog = dialogView();
        View mantle = dialog.findViewById(R.id.mantle);
        // Still to claim: the mantle covers the ticket.
        assertEquals(View.VISIBLE, mantle.getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.wait_receive).getVisibility());
        // The mantle is clicked only once its drawable is set.
        waitFor(() -> ((ImageView) mantle).getDrawable() != null);
        mantle.performClick();
        TextView value = dialog.findViewById(R.id.fate_value);
        waitFor(() -> "+5亲密度".equals(value.getText().toString()));
        // Claimed, the mantle's one play ends and uncovers the value.
        waitFor(() -> mantle.getVisibility() == View.GONE);
        // The claim request names the card by its notify_id.
        assertEquals("31", request("getFateTicket").param("notify_id"));
        // The claimed card takes the place of the one that offered the ticket.
        assertTrue(shows(messages, "已领取"));
        assertFalse(shows(messages, "Lin 送你一张缘分券"));
    }

    @Test
    public void breedingDialogShowsTheCpsBreedingAndItsCloseRefreshesTheCp() throws Exception {
        CPChatActivity chat = openCpChat("{\"title\":\"繁殖\",\"pic\":{},\"target\":{\"mode\":\"cp_breeding_dialog\",\"param\":{"
                + "\"title\":\"爱的结晶\",\"breeding_times\":\"2\",\"top_content\":[{\"type\":\"text\",\"content\":\"一起孵化吧\"}],"
                + "\"left_obj\":{\"bg_img\":{},\"content\":[{\"type\":\"text\",\"content\":\"TA Lv.3\"}]},"
                + "\"right_obj\":{\"bg_img\":{},\"content\":[{\"type\":\"text\",\"content\":\"我 Lv.2\"}]},"
                + "\"buttons\":[{\"text\":\"知道了\"}]}}}", "");

        tapPanelItem(chat);
        View dialog = dialogView();
        assertTrue(shows(dialog, "爱的结晶"));
        // The count line is built from breeding_times 2 after a fixed label.
        assertTrue(shows(dialog, "繁殖次数: 2"));
        assertTrue(shows(dialog, "一起孵化吧"));
        assertTrue(shows(dialog, "TA Lv.3"));
        assertTrue(shows(dialog, "我 Lv.2"));

        // Records the request count so the wait below notices any request the close makes.
        int asked = server.requests().size();
        clickText(dialog, "知道了");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Closed, the chat asks for the CP again.
        waitFor(() -> server.requests().size() > asked);
        // doValue is the request's do parameter; checking the very last request shows that the
        // refresh after closing is detailV2.
        assertEquals("detailV2", server.requests().get(server.requests().size() - 1).doValue);
    }

    @Test
    public void aGiftListWithNoGiftsClosesAndATicketThatCannotBeUsedIsNotGiven() throws Exception {
        answer("cp/interact.html?do=getCpGift", "{\"gift_list\":[]}");
        CPChatActivity chat = openCpChat(GIFT_ITEM, "");
        tapPanelItem(chat);
        // With an empty gift list, the dialog is expected to close after the request; the wait
        // covers both the request and the dismissal.
        waitFor(() -> request("getCpGift") != null && !ShadowDialog.getLatestDialog().isShowing());

        // This round's gift has no name and no to_uid; only its prop_num text 2 is needed to click
        // it.
        answer("cp/interact.html?do=getCpGift", "{\"gift_list\":[{\"prop_icon\":{},\"prop_num\":\"2\","
                + "\"use_target\":{\"mode\":\"fate_ticket_use_dialog\",\"param\":{\"prop_id\":\"p9\"}}}]}");
        // can_use false still leaves the give button showing, so tapping it tests that the sheet
        // itself holds the gift back.
        answer("member/propDetails.html?do=UseData", "{\"can_use\":false,\"button\":{\"text\":\"赠送\"},"
                + "\"select_list\":[{\"label\":\"1张\",\"value\":\"1\",\"checked\":true}]}");
        tapPanelItem(chat);
        waitFor(() -> shows(dialogView(), "2"));
        clickText(dialogView(), "2");
        waitFor(() -> shows(dialogView(), "赠送"));
        clickText(dialogView(), "赠送");
        // Sleeping and then idling gives any executeUse request the tap might start time to reach
        // the server before asserting that there is none.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(request("executeUse"));
        // The refused sheet stays open rather than closing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
