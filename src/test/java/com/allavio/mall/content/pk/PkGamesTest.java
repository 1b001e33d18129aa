/*
 * Drives the PK screens through their routes against canned backend answers, then checks the views
 * and the requests the server recorded. Each test registers its answers with answer(...) before
 * open(...), because the screen fetches as soon as it starts. waitFor then polls until the
 * asynchronous load has landed. hasRequest and request search the recorded requests by their do
 * value, and request returns the first match. openVote builds the vote-list answer that both vote
 * tests share, and clickText searches a view tree for a label to tap.
 */
package com.allavio.mall.content.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.backend.BackendServer;
import com.allavio.mall.content.MallContentJobTestCase;
import com.allavio.mall.content.R;
import com.allavio.mall.content.pk.create.CircleCreateConfrontationActivity;
import com.allavio.mall.content.pk.detail.PKDetailActivity;
import com.allavio.mall.content.pk.notes.CircleConfrontationNotesActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/**
 * PK games: the game page (article_pk, circleV3/pk.html?do=detail), creating a game
 * (pk_game_edit: ?do=editGameInit, then ?do=saveGame), a player's rounds (pk_round_list:
 * ?do=roundListOfUser) and voting (pk_vote_view: ?do=voteViewList, then ?do=voteSubmit).
 */
public class PkGamesTest extends MallContentJobTestCase {

    /**
     * Format string for the editGameInit answer. Its one %s fills total_bone_num, the bone balance
     * the form checks rewards against. The preselected options are the 5-person and 10-bone
     * entries. The over-budget test picks the second, 20-person option against a balance of 100
     * and expects a warning.
     */
    private static final String EDIT_INIT = "{\"game_title\":{\"tip\":\"输入比赛名称\",\"show_value\":\"\"},"
            + "\"game_time\":{\"begin_time\":{\"param_value\":\"2024-05-01\",\"show_value\":\"5月1日\"},\"end_time\":{\"param_value\":\"2024-05-07\",\"show_value\":\"5月7日\"}},"
            + "\"reward_rule\":{\"total_bone_num\":\"%s\",\"reward_tip\":\"（共需银骨头：50）\",\"people_num_options\":[{\"label\":\"5人\",\"value\":\"5\",\"selected\":1},{\"label\":\"20人\",\"value\":\"20\"}],"
            + "\"reward_num_options\":[{\"label\":\"10根\",\"value\":\"10\",\"selected\":1}]},"
            + "\"article_types\":{\"options\":[{\"label\":\"图片\",\"value\":\"pic\"},{\"label\":\"视频\",\"value\":\"video\"}]}}";

    @Test
    public void pkGamePageShowsTheGame() throws Exception {
        // Registered before open because the detail fetch starts when the activity starts.
        answer("circleV3/pk.html?do=detail", "{\"game_id\":\"9\",\"header\":{\"topic_name\":\"萌宠大赛\",\"visited_tip\":\"300人围观\"},\"article_item\":[]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("game_id", "9");
        PKDetailActivity activity = open("article_pk", params);

        TextView title = activity.findViewById(R.id.content_pk_detail_header_title);
        // The header title is filled only when the detail response arrives, so the test polls for
        // it. The toolbar title, filled from the same response, is then read directly.
        waitFor(() -> "萌宠大赛".equals(title.getText().toString()));
        assertEquals("萌宠大赛", ((TextView) activity.findViewById(R.id.circle_pk_detail_tool_bar_title)).getText().toString());
        // request takes the first recorded detail request. Its get() throws if none was made.
        assertEquals("9", request("detail").param("game_id"));
    }

    @Test
    public void createPkGamePostsTheFormAndOpensTheGame() throws Exception {
        // Sets the bone balance to 100.
        answer("circleV3/pk.html?do=editGameInit", String.format(EDIT_INIT, "100"));
        answer("circleV3/pk.html?do=saveGame", "{\"target\":{\"mode\":\"article_pk\",\"param\":{\"game_id\":\"9\"}}}");
        CircleCreateConfrontationActivity activity = open("pk_game_edit", null);
        EditText title = activity.findViewById(R.id.titleHeadView);
        // The hint comes from game_title.tip, so seeing it means the init answer has been applied
        // to the form.
        waitFor(() -> "输入比赛名称".equals(String.valueOf(title.getHint())));

        title.setText("#萌宠#大赛");
        ViewGroup worksType = activity.findViewById(R.id.worksType);
        worksType.getChildAt(0).performClick();
        View save = activity.findViewById(R.id.rightView);
        // Save is selected only once the form is complete, so the test checks this precondition
        // before tapping it.
        assertTrue(save.isSelected());
        save.performClick();

        waitFor(() -> hasRequest("saveGame"));
        BackendServer.Request saved = request("saveGame");
        assertEquals("萌宠大赛", saved.param("title"));
        // The date is posted as begin_time's param_value, not its show_value.
        assertEquals("2024-05-01", saved.param("begin_date"));
        // people_num and reward_num come from the options marked selected in the init answer,
        // because the test never changes them.
        assertEquals("5", saved.param("people_num"));
        assertEquals("10", saved.param("reward_num"));
        assertEquals("pic", saved.param("article_types"));
        // The saveGame answer's article_pk target should start PKDetailActivity. The helper only
        // peeks, so the started intent stays queued.
        waitFor(() -> PKDetailActivity.class.getName().equals(nextStartedClassName()));
    }

    @Test
    public void createPkGameOverTheBoneBudgetWarnsAndPostsNothing() throws Exception {
        answer("circleV3/pk.html?do=editGameInit", String.format(EDIT_INIT, "100"));
        CircleCreateConfrontationActivity activity = open("pk_game_edit", null);
        EditText title = activity.findViewById(R.id.titleHeadView);
        waitFor(() -> "输入比赛名称".equals(String.valueOf(title.getHint())));
        title.setText("萌宠大赛");

        // Opens the bottom-list dialog of people options.
        activity.findViewById(R.id.personNumView).performClick();
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_bottom_list_list);
        // The list is scrolled and laid out so that a view holder exists at position 1. Without a
        // layout, findViewHolderForAdapterPosition returns null.
        options.scrollToPosition(1);
        layout(options);
        // Position 1 is the 20-person option, which breaks the budget of 100.
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Runs the posted main-looper work so that the toast has been shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("奖励的银骨头不能超过你所拥有的银骨头数",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.common_toast_content_view)).getText().toString());

        View save = activity.findViewById(R.id.rightView);
        // After the rejected pick, save stays unselected, and tapping it anyway must post nothing.
        assertFalse(save.isSelected());
        save.performClick();
        // Idles first, so any save the tap had posted would already be recorded when hasRequest
        // looks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(hasRequest("saveGame"));
    }

    @Test
    public void pkRoundListShowsThePlayersRounds() throws Exception {
        // One round, so the list should hold exactly one item.
        answer("circleV3/pk.html?do=roundListOfUser", "{\"nick_name\":\"Lin\",\"score\":\"980\",\"rank_num\":\"第12名\",\"avatar\":{},"
                + "\"list\":[{\"date\":\"5月2日\",\"score\":\"3:1\",\"round_tip\":\"第1轮\",\"player_a\":{\"nick_name\":\"花花\"},\"player_b\":{\"nick_name\":\"豆豆\"}}]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("game_id", "9");
        params.put("aid", "5");
        CircleConfrontationNotesActivity activity = open("pk_round_list", params);

        TextView name = activity.findViewById(R.id.nameTextView);
        // The nickname arrives with the response, so seeing it means the list data has been set
        // too.
        waitFor(() -> "Lin".equals(name.getText().toString()));
        RecyclerView rounds = activity.findViewById(R.id.recyclerView);
        layout(rounds);
        assertEquals(1, rounds.getAdapter().getItemCount());
        assertEquals("9", request("roundListOfUser").param("game_id"));
    }

    @Test
    public void pkVoteSupportsTheShownEntry() throws Exception {
        // The reply body is an empty object because only the outgoing request is checked.
        answer("circleV3/pk.html?do=voteSubmit", "{}");
        // Splices can_vote:true into the single entry of the vote-list answer.
        PkPreviewActivity activity = openVote("\"can_vote\":true,");
        layout(activity.findViewById(R.id.list));

        // supportView opens a confirmation dialog, and clickText taps its button by label within
        // the dialog's decor view.
        activity.findViewById(R.id.supportView).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText(dialog.getWindow().getDecorView(), "支持TA");
        waitFor(() -> hasRequest("voteSubmit"));
        // round_id and aid are those of the shown entry in openVote's answer.
        assertEquals("3", request("voteSubmit").param("round_id"));
        assertEquals("77", request("voteSubmit").param("aid"));
    }

    @Test
    public void pkVoteShowsAnEntryWithoutCanVote() throws Exception {
        // With can_vote left out, the only check is openVote's wait for the one round, so the test
        // fails only if the page never lists it.
        openVote("");
    }

    /** Opens round 3's vote page on entry 77, with these extra keys, and waits for its one round. */
    private PkPreviewActivity openVote(String keys) throws Exception {
        // keys is inserted raw between type and image, so it must be empty or end with a comma to
        // keep the JSON valid. The outer list holds rounds, and each round's list holds its
        // entries.
        answer("circleV3/pk.html?do=voteViewList", "{\"list\":[{\"round_id\":\"3\",\"list\":[{\"round_id\":\"3\",\"aid\":\"77\",\"type\":\"pic\"," + keys
                + "\"image\":{},\"pet_info\":{\"pet_name\":\"花花\"}}]}]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("round_id", "3");
        params.put("aid", "77");
        PkPreviewActivity activity = open("pk_vote_view", params);
        RecyclerView rounds = activity.findViewById(R.id.list);
        // Counts rounds, not entries, because the outer adapter backs this list.
        waitFor(() -> rounds.getAdapter().getItemCount() == 1);
        return activity;
    }

    /**
     * Matches on the request's do parameter, so it ignores which path was called.
     */
    private boolean hasRequest(String doValue) {
        return server.requests().stream().anyMatch(r -> doValue.equals(r.doValue));
    }

    private BackendServer.Request request(String doValue) {
        // Call this only after a wait or hasRequest has seen a matching request, because get()
        // throws NoSuchElementException when none matches.
        return server.requests().stream().filter(r -> doValue.equals(r.doValue)).findFirst().get();
    }

    private String nextStartedClassName() {
        // Peeks at the next intent without removing it. Returns null when nothing has been
        // started.
        android.content.Intent intent = shadowOf(app).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Searches depth first. Where the whole text matches, it returns performClick's result, which
     * is false when no click listener is attached. A match without a listener therefore lets the
     * search continue.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // Reached for views that neither match nor have children, and for groups where no child's
        // click took.
        return false;
    }
}
