/*
 * Drives three dialog target operations over a cp_square page whose own Square reply is an empty
 * list. Each test builds an EpetTargetBean from mode and param JSON and calls go on the page. It
 * then idles the main looper so the dialog exists, and taps its controls. It finds the resulting
 * request by its do value, then waits for the dialog to close or change. The wish-tree tests also
 * set the page as the main activity first, and the last test gives a refusing envelope to check
 * the error path.
 */
package com.allavio.pet.life.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.backend.BackendServer;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.pet.life.PetLifeJobTestCase;
import com.allavio.pet.life.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The daily pet test: the target operation recommend_member_dialog opens the day's
 * question over the current page; the chosen answer goes to member/recommend.html?do=postAnswer
 * and the dialog closes. Then recommend_to_cp_dialog offers a CP to the owner who answered alike
 * (member/recommend.html?do=toCp), and register_gift_dialog shows the wish tree
 * (member/gift.html?do=wish).
 */
public class DailyPetTestTest extends PetLifeJobTestCase {

    /**
     * The question has two answers: Park (a1) at position 0 and Beach (a2) at position 1. The
     * member, pet and match objects are empty.
     */
    private static final String TEST = "{\"mode\":\"recommend_member_dialog\",\"param\":{\"nickname\":\"Jmm\",\"match_content\":[],"
            + "\"member\":{},\"current_member\":{},\"pet\":{\"luck_obj\":{}},\"question\":{\"question_title\":\"Where to walk today?\","
            + "\"question_id\":\"q1\",\"answers\":[{\"answer_title\":\"Park\",\"answer_id\":\"a1\"},{\"answer_title\":\"Beach\",\"answer_id\":\"a2\"}]}}}";

    @Test
    public void theChosenAnswerIsPosted() throws Exception {
        answer("cp/main.html?do=Square", "{\"lists\":[]}");
        answer("member/recommend.html?do=postAnswer", "{}");
        FragmentActivity page = open("cp_square", null);

        new EpetTargetBean(TEST).go(page);
        // Idling runs the main-looper work posted by go, so the dialog fragment has been added
        // before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        CPTestDialog dialog = (CPTestDialog) page.getSupportFragmentManager().findFragmentByTag("cp_test_dialog_fragment");
        View view = dialog.getView();
        assertEquals("Where to walk today?", ((TextView) view.findViewById(R.id.day_test_dialog_fragment_view_2_content)).getText().toString());
        RecyclerView answers = view.findViewById(R.id.day_test_dialog_fragment_view_2_answer_list);
        answers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        answers.layout(0, 0, 1080, 1920);
        // Child 1 of the answer list is Beach, which is why a2 is the expected answer_id.
        answers.getChildAt(1).findViewById(R.id.pet_life_test_day_answer_item_layout).performClick();
        view.findViewById(R.id.day_test_dialog_fragment_view_2_button).performClick();

        // The square page's own request is recorded too, so the post is found by its do value and
        // not by its index.
        waitFor(() -> server.requests().stream().anyMatch(r -> "postAnswer".equals(r.doValue)));
        BackendServer.Request posted = server.requests().stream().filter(r -> "postAnswer".equals(r.doValue)).findFirst().get();
        assertEquals("a2", posted.param("answer_id"));
        // The dialog is removed asynchronously, so the test waits until its tag no longer
        // resolves.
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("cp_test_dialog_fragment") == null);
        assertNull(page.getSupportFragmentManager().findFragmentByTag("cp_test_dialog_fragment"));
    }

    @Test
    public void theCpOfferTakenIsPostedWithItsParameters() throws Exception {
        answer("cp/main.html?do=Square", "{\"lists\":[]}");
        answer("member/recommend.html?do=toCp", "{}");
        FragmentActivity page = open("cp_square", null);

        // other_selected is true, and to_cp_param carries relation_uid 88, which the posted
        // request must repeat.
        new EpetTargetBean("{\"mode\":\"recommend_to_cp_dialog\",\"param\":{\"times\":3,\"other_selected\":true,"
                + "\"jmm_member\":{\"nickname\":\"Jmm\"},\"relation_member\":{\"pet\":{\"pt_name\":\"Biscuit\"}},"
                + "\"to_cp_param\":{\"relation_uid\":\"88\"}}}").go(page);
        shadowOf(Looper.getMainLooper()).idle();
        CPTestResultDialog dialog = (CPTestResultDialog) page.getSupportFragmentManager().findFragmentByTag("cp_test_result_dialog_fragment");
        View view = dialog.getView();
        assertEquals("Jmm", ((TextView) view.findViewById(R.id.day_test_dialog_result_jmm_name)).getText().toString());
        // This status text is shown because other_selected is true.
        assertEquals("对方已选择", ((TextView) view.findViewById(R.id.day_test_dialog_result_ta_status)).getText().toString());
        view.findViewById(R.id.day_test_dialog_result_button_sure).performClick();

        waitFor(() -> server.requests().stream().anyMatch(r -> "toCp".equals(r.doValue)));
        BackendServer.Request posted = server.requests().stream().filter(r -> "toCp".equals(r.doValue)).findFirst().get();
        // The request carries to_cp 1 along with the relation_uid copied from to_cp_param.
        assertEquals("1", posted.param("to_cp"));
        assertEquals("88", posted.param("relation_uid"));
        // The result dialog has to close after the post.
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("cp_test_result_dialog_fragment") == null);
    }

    @Test
    public void wishTreeShowsTheFriendsAndPostsTheWish() throws Exception {
        answer("cp/main.html?do=Square", "{\"lists\":[]}");
        answer("member/gift.html?do=wish", "{}");
        FragmentActivity home = open("cp_square", null);
        // The wish tree shows over the app's main page, which the home screen sets.
        AppManager.newInstance().setMainActivity(home);

        // There are two friends in order, one with state 0 and one with state 1, and the current
        // user has state 0.
        new EpetTargetBean("{\"mode\":\"register_gift_dialog\",\"param\":{\"current_user\":{\"state\":\"0\",\"time\":\"today\"},"
                + "\"list\":[{\"state\":\"0\",\"time\":\"10:00\"},{\"state\":\"1\",\"time\":\"09:00\"}]}}").go(home);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog tree = ShadowDialog.getLatestDialog();
        // Friend slots take the list entries in order: state 0 shows the waiting text and state 1
        // shows the received text.
        assertEquals("等待礼物中", ((TextView) tree.findViewById(R.id.pet_life_wish_tree_dialog_friend_1).findViewById(R.id.pet_life_wish_tree_friend_item_status)).getText().toString());
        assertEquals("已收到礼物", ((TextView) tree.findViewById(R.id.pet_life_wish_tree_dialog_friend_2).findViewById(R.id.pet_life_wish_tree_friend_item_status)).getText().toString());
        // The list has no third entry, so slot 3 is invisible.
        assertEquals(View.INVISIBLE, tree.findViewById(R.id.pet_life_wish_tree_dialog_friend_3).getVisibility());
        // Slot 6 is the current user's, and its status stays invisible until the wish is made.
        View mySlotStatus = tree.findViewById(R.id.pet_life_wish_tree_dialog_friend_6).findViewById(R.id.pet_life_wish_tree_friend_item_status);
        assertEquals(View.INVISIBLE, mySlotStatus.getVisibility());

        View button = tree.findViewById(R.id.pet_life_wish_tree_dialog_bg_tree_button);
        button.performClick();
        // The button turning disabled marks that the click went through, and exactly one wish
        // request must have been sent.
        waitFor(() -> !button.isEnabled());
        assertEquals(1, server.requests().stream().filter(r -> "wish".equals(r.doValue)).count());
        // My avatar flies into my slot, which then shows my state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // After the main looper is advanced by 800 ms, the status in slot 6 is visible.
        assertEquals(View.VISIBLE, mySlotStatus.getVisibility());
    }

    @Test
    public void aWishTheServerRefusesShowsWhyAndCanBeMadeAgain() throws Exception {
        answer("cp/main.html?do=Square", "{\"lists\":[]}");
        // The full envelope, with status_code 500, the message and null data, goes straight to
        // server.answer instead of through answer.
        server.answer("member/gift.html?do=wish", "{\"status_code\":500,\"message\":\"Wishes open tomorrow\",\"data\":null}");
        FragmentActivity home = open("cp_square", null);
        AppManager.newInstance().setMainActivity(home);

        new EpetTargetBean("{\"mode\":\"register_gift_dialog\",\"param\":{\"current_user\":{\"state\":\"0\"},"
                + "\"list\":[{\"state\":\"0\"}]}}").go(home);
        shadowOf(Looper.getMainLooper()).idle();
        View button = ShadowDialog.getLatestDialog().findViewById(R.id.pet_life_wish_tree_dialog_bg_tree_button);
        button.performClick();
        // The message from the refusing envelope is shown as a toast.
        waitFor(() -> "Wishes open tomorrow".equals(ShadowToast.getTextOfLatestToast()));
        // The button is enabled again after the refusal, so the wish can be made again.
        assertTrue(button.isEnabled());
    }
}
