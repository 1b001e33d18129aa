/*
 * Drives the camp matching screens the way navigation reaches them, by route or by an
 * EpetTargetBean operation. Each test registers canned JSON for every backend key with answer()
 * before the screen opens, because the screens fetch as soon as they start. A later answer() for
 * the same key changes what the next poll gets, and that moves a flow from waiting to matched. The
 * tests then read back what was sent with request(), advance the app's clock with seconds(), and
 * find dialogs by their class with dialog().
 */
package com.allavio.bone.camp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.allavio.bone.camp.dialog.CampInvitationCodeDialog;
import com.allavio.bone.camp.dialog.CampLoadingDialog;
import com.allavio.bone.camp.dialog.CampMatchingDialog;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.util.target.EpetTargetBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

/**
 * Join or match a camp: route camp_match_dialog shows the guide from camp/match.html?do=guide,
 * starts matching (?do=MatchingDialogInfo) in a dialog and polls ?do=JoinCamp every five seconds
 * until the server says matched; then the matching page (camp_ing_page), invitation codes
 * (camp/main.html?do=FindCamp) and the operations camp_main, camp_invite and camp_ing_dialog.
 */
public class CampMatchTest extends CampJobTestCase {

    @Test
    public void joinOrMatchACamp() throws Exception {
        // The guide's title fills the dialog heading, and its tip fills camp_match_consume_text,
        // as the next two assertions check.
        answer("camp/match.html?do=guide", "{\"title\":\"征途起航\",\"tip\":\"每次匹配消耗10根骨头\"}");
        answer("camp/match.html?do=MatchingDialogInfo", "{\"title\":\"匹配中\",\"sub_title\":\"正在寻找营地\",\"tags\":[\"猫\"]}");
        // The first JoinCamp answer is matched false, so the poll at five seconds leaves the
        // matching dialog showing.
        answer("camp/match.html?do=JoinCamp", "{\"matched\":false}");
        CampMatchActivity page = open("camp_match_dialog", null);

        TextView title = page.findViewById(R.id.chat_camp_match_dialog_title);
        waitFor(() -> "征途起航".equals(title.getText().toString()));
        assertEquals("每次匹配消耗10根骨头", ((TextView) page.findViewById(R.id.camp_match_consume_text)).getText().toString());
        Dialog matching = dialog(CampMatchingDialog.class);
        assertEquals("匹配中", ((TextView) matching.findViewById(R.id.chat_camp_dialog_matching_title)).getText().toString());
        // One five-second step is one poll interval, so exactly one JoinCamp request should have
        // gone out by now.
        seconds(5);
        request("camp/match.html?do=JoinCamp");
        assertTrue(matching.isShowing());

        // Replacing the answer with matched true means the next poll, five seconds later, finishes
        // the page and dismisses the matching dialog.
        answer("camp/match.html?do=JoinCamp", "{\"matched\":true}");
        seconds(5);
        waitFor(page::isFinishing);
        assertFalse(matching.isShowing());
    }

    @Test
    public void cancellingTheMatchPostsCancelAndKeepsThePage() throws Exception {
        answer("camp/match.html?do=guide", "{\"title\":\"征途起航\"}");
        answer("camp/match.html?do=MatchingDialogInfo", "{\"title\":\"匹配中\"}");
        answer("camp/match.html?do=cancel", "{}");
        CampMatchActivity page = open("camp_match_dialog", null);
        Dialog matching = dialog(CampMatchingDialog.class);

        // The matching dialog's button cancels the match. The cancel is sent as a POST, the dialog
        // closes, and the page stays open, unlike a successful match, which finishes the page.
        matching.findViewById(R.id.chat_camp_dialog_matching_button).performClick();
        assertEquals("POST", request("camp/match.html?do=cancel").method);
        waitFor(() -> !matching.isShowing());
        assertFalse(page.isFinishing());
    }

    @Test
    public void theMatchingPageAsksWithItsParamsAndOpensTheCampItJoined() throws Exception {
        // An answer that carries camp_main_target makes the matching page follow that target to
        // CampDetailActivity and finish.
        answer("camp/match.html?do=MatchingDialogInfo", "{\"camp_main_target\":{\"mode\":\"camp_main_me\",\"param\":{\"camp_id\":\"7\"}}}");
        HashMap<String, String> params = new HashMap<>();
        // request_param holds a JSON string whose fields go out as request parameters, so match_id
        // 55 appears on the MatchingDialogInfo request.
        params.put("request_param", "{\"match_id\":\"55\"}");
        CampMatchingActivity page = open("camp_ing_page", params);

        assertEquals("55", request("camp/match.html?do=MatchingDialogInfo").param("match_id"));
        waitFor(page::isFinishing);
        assertEquals(CampDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMatchingPageStillOpensTheCampAfterTheUserComesBack() throws Exception {
        answer("camp/match.html?do=MatchingDialogInfo", "{\"title\":\"匹配中\",\"dialog_type\":1}");
        Intent intent = new Intent(app, CampMatchingActivity.class);
        intent.putExtra("request_param", "{\"match_id\":\"55\"}");
        // The activity is built with an ActivityController instead of open() so that the test can
        // drive its lifecycle through the background and back.
        ActivityController<CampMatchingActivity> page = Robolectric.buildActivity(CampMatchingActivity.class, intent).setup();
        request("camp/match.html?do=MatchingDialogInfo");

        // The page is stopped and restarted before the answer gains a target. It still finishes
        // within three seconds, so the matching page keeps asking after it resumes.
        page.pause().stop();
        page.restart().resume();
        answer("camp/match.html?do=MatchingDialogInfo", "{\"camp_main_target\":{\"mode\":\"camp_main_me\",\"param\":{\"camp_id\":\"7\"}}}");
        seconds(3);
        waitFor(page.get()::isFinishing);
    }

    @Test
    public void anInvitationCodeLooksUpItsCampAndAnEmptyCodeIsRefused() throws Exception {
        answer("camp/match.html?do=guide", "{\"title\":\"征途起航\"}");
        answer("camp/match.html?do=MatchingDialogInfo", "{}");
        answer("camp/main.html?do=FindCamp", "{}");
        CampMatchActivity page = open("camp_match_dialog", null);
        page.findViewById(R.id.camp_match_invitation_btn).performClick();
        Dialog codeDialog = dialog(CampInvitationCodeDialog.class);

        // Pressing the button with an empty code only shows the toast. The code is typed
        // afterwards, and only then is FindCamp expected.
        codeDialog.findViewById(R.id.chat_camp_matching_code_dialog_btn).performClick();
        assertEquals("请输入邀正确的请码~", toast());
        ((EditText) codeDialog.findViewById(R.id.chat_camp_matching_code_dialog_edit)).setText("JMD123");
        codeDialog.findViewById(R.id.chat_camp_matching_code_dialog_btn).performClick();
        // The typed code is sent as invite_code.
        assertEquals("JMD123", request("camp/main.html?do=FindCamp").param("invite_code"));
    }

    @Test
    public void campOperationsOpenTheirScreens() throws Exception {
        answer("camp/main.html", DETAIL);
        // Operation camp_main with a uid opens OtherCampActivity. startNext() hands back the
        // started activity so that its views can be read.
        new EpetTargetBean("{\"mode\":\"camp_main\",\"param\":{\"uid\":\"42\"}}").go(app);
        OtherCampActivity other = (OtherCampActivity) startNext();
        assertEquals("42", request("camp/main.html").param("uid"));
        waitFor(() -> "喵星营地".equals(((TextView) other.findViewById(R.id.title)).getText().toString()));

        // Operations can be run from an activity as well as from the application. camp_invite
        // shows its code with a fixed prefix.
        new EpetTargetBean("{\"mode\":\"camp_invite\",\"param\":{\"code\":\"JMD123\"}}").go(other);
        CampInvitationActivity invitation = (CampInvitationActivity) startNext();
        assertEquals("营地邀请码: JMD123", ((TextView) invitation.findViewById(R.id.chat_camp_matching_invitation_dialog_cp_code)).getText().toString());

        answer("camp/match.html?do=MatchingDialogInfo", "{\"title\":\"匹配中\",\"dialog_type\":1}");
        // Here request_param is a nested JSON object rather than a string, and match_id 55 is
        // still sent. The answer carries dialog_type 1, and its title shows in a
        // CampLoadingDialog.
        new EpetTargetBean("{\"mode\":\"camp_ing_dialog\",\"param\":{\"request_param\":{\"match_id\":\"55\"}}}").go(other);
        assertEquals("55", request("camp/match.html?do=MatchingDialogInfo").param("match_id"));
        assertEquals("匹配中", ((TextView) dialog(CampLoadingDialog.class).findViewById(R.id.chat_camp_dialog_loading_title)).getText().toString());
    }
}
