/*
 * Opens personal_homepage for a signed-in user, with canned answers for top320, the post list and
 * the dung endpoints. Each test then taps the header's dung or bucket views and checks which
 * requests reach the server and with what parameters. In one's own home, a dung tap sends dungPick
 * straight away, and collecting manure posts PickManure and updates the tip. Levelling up goes
 * through a status DialogFragment, then a confirm dialog, then a result dialog. When PickManure
 * returns an empty answer, the loading helper shows and then hides, and the count stays x3. In
 * another user's home the fertilizer layout is gone, a bucket tap opens nothing, and dungPick
 * waits for the button in PickShitDialog.
 */
package com.allavio.bone.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.allavio.activity.dung.dialog.DungUpdateConfirmDialog;
import com.allavio.activity.dung.dialog.DungUpdateDialog;

import com.allavio.backend.BackendServer;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.widget.loading.LoadingHelper;
import com.allavio.mall.content.shit.view.PickShitDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;

/**
 * The dung bucket in one's own home: a tap on a dung beside the trash can picks it up
 * through activity/dung/main.html?do=dungPick; the fermentation bucket's manure is collected
 * (PickManure) and the bucket levelled up (FermentLevelUpInfo, then FermentLevelUp). Then the
 * rules in another user's home: their bucket is not one's own to use, their dung is picked after asking.
 */
public class DungPickTest extends HomeJobTestCase {

    @Test
    public void tappingADungInOnesOwnHomePicksIt() throws Exception {
        // The signed-in uid 1 matches the top320 user and the route uid, which makes this one's
        // own home.
        signIn("1");
        // The trash data puts one dung, id d7, in the middle slot, which is the slot the center
        // view shows.
        answer("circleV3/user.html?do=top320", "{\"user\":{\"uid\":\"1\",\"nickname\":\"我\",\"is_self\":true,\"mypets\":[]},"
                + "\"decoration_props\":{\"index_trash\":{\"uid\":\"1\",\"dung\":{\"middle\":{\"dung_id\":\"d7\",\"name\":\"金便便\",\"icon\":\"https://static.example/dung.png\"}}}}}");
        answer("circleV3/user.html?do=list", "{\"list\":[]}");
        answer("activity/dung/main.html?do=dungPick", "{\"dung\":{}}");
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", "1");
        Activity activity = open("personal_homepage", params);
        View dung = activity.findViewById(R.id.personal_home_head_trash_view_shit_center);
        // isShown also requires every ancestor to be visible, so the tap below lands on a dung the
        // user could see.
        waitFor(() -> dung.getVisibility() == View.VISIBLE && dung.isShown());

        dung.performClick();
        // The looper is run 300 ms ahead so that work the click posted within that time runs
        // before the request is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> server.requests().stream().anyMatch(r -> "activity/dung/main.html?do=dungPick".equals(r.key())));
        BackendServer.Request pick = server.requests().stream().filter(r -> "activity/dung/main.html?do=dungPick".equals(r.key())).findFirst().get();
        // The dung_id from the answer is sent as the id parameter.
        assertEquals("d7", pick.param("id"));
    }

    @Test
    public void collectingTheManureAndLevellingTheBucketUpPostsThemForTheUser() throws Exception {
        signIn("1");
        // ferment with manure_num 3 is what the fertilizer count shows as x3 below.
        answer("circleV3/user.html?do=top320", "{\"user\":{\"uid\":\"1\",\"nickname\":\"我\",\"is_self\":true,\"mypets\":[]},"
                + "\"ferment\":{\"level\":\"2\",\"manure_num\":3}}");
        answer("circleV3/user.html?do=list", "{\"list\":[]}");
        // There is an answer for every step of the bucket flow. PickManure returns manure_value 5,
        // FermentLevelUpInfo reports that the bucket can level up, and FermentLevelUp returns the
        // result title asserted at the end.
        answer("activity/dung/main.html?do=PickManure", "{\"manure_value\":\"5\"}");
        answer("activity/dung/main.html?do=fermentState", "{}");
        answer("activity/dung/main.html?do=FermentLevelUpInfo", "{\"dialog_object\":{\"title\":\"升级发酵桶\",\"can_level_up\":1}}");
        answer("activity/dung/main.html?do=FermentLevelUp", "{\"level_upgrade\":{\"title\":\"升级成功\",\"level\":\"Lv.3\",\"current_level\":{\"capacity\":\"10\",\"speed\":\"1\"},\"next_level\":{\"capacity\":\"20\",\"speed\":\"2\"}}}");
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", "1");
        BaseMallActivity activity = open("personal_homepage", params);
        TextView number = activity.findViewById(R.id.activity_fertilizer_item_view_num);
        // Waiting for x3 makes sure the top320 answer has been applied before the fertilizer view
        // is tapped.
        waitFor(() -> "x3".contentEquals(number.getText()));

        // collect the manure: the tip shows what was collected
        activity.findViewById(R.id.activity_fertilizer_item_view).performClick();
        TextView tip = activity.findViewById(R.id.activity_fertilizer_item_view_tip);
        // manure_value 5 appears in the tip as text containing +5.
        waitFor(() -> tip.getText().toString().contains("+5"));
        assertEquals("1", posted("activity/dung/main.html?do=PickManure").param("uid"));

        // the bucket's status panel, its upgrade button, then the confirm dialog's confirm
        activity.findViewById(R.id.activity_hung_barrel_view_click).performClick();
        // The status panel is a DialogFragment found by its tag, so its button is reached through
        // getDialog().
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("bucket_status_dialog") != null);
        DialogFragment status = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("bucket_status_dialog");
        status.getDialog().findViewById(R.id.activity_dialog_ferment_btn_upgrade).performClick();
        // Each dialog is awaited before it is used, because each one follows the previous answer:
        // the confirm dialog comes first, then the result dialog after FermentLevelUp.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DungUpdateConfirmDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.activity_dialog_update_sure_confirm_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DungUpdateDialog);
        // The result dialog's title is the title field of level_upgrade in the answer.
        assertEquals("升级成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.activity_dialog_update_title)).getText().toString());
        assertEquals("1", posted("activity/dung/main.html?do=FermentLevelUp").param("uid"));
    }

    @Test
    public void collectingTheManureWithNoDataInTheAnswerLeavesTheBucketAsItWas() throws Exception {
        signIn("1");
        answer("circleV3/user.html?do=top320", "{\"user\":{\"uid\":\"1\",\"nickname\":\"我\",\"is_self\":true,\"mypets\":[]},"
                + "\"ferment\":{\"level\":\"2\",\"manure_num\":3}}");
        answer("circleV3/user.html?do=list", "{\"list\":[]}");
        // The data is an empty JSON string rather than an object, so there is no manure_value to
        // show.
        answer("activity/dung/main.html?do=PickManure", "\"\"");
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", "1");
        BaseMallActivity activity = open("personal_homepage", params);
        TextView number = activity.findViewById(R.id.activity_fertilizer_item_view_num);
        waitFor(() -> "x3".contentEquals(number.getText()));

        activity.findViewById(R.id.activity_fertilizer_item_view).performClick();
        // The loading indicator must show right after the click and hide once the answer has been
        // handled.
        assertTrue(LoadingHelper.newInstance().isShowing());
        waitFor(() -> !LoadingHelper.newInstance().isShowing());
        assertEquals("1", posted("activity/dung/main.html?do=PickManure").param("uid"));
        // The count stays x3, the value from top320, because the answer carried nothing to apply.
        assertEquals("x3", number.getText().toString());
    }

    @Test
    public void inAnotherUsersHomeTheBucketIsNotTheirsToUseAndADungIsPickedOnlyAfterAsking() throws Exception {
        signIn("1");
        // The top320 user is 55 while the signed-in user is 1, so is_self false marks someone
        // else's home; ferment data is present but must not be usable.
        answer("circleV3/user.html?do=top320", "{\"user\":{\"uid\":\"55\",\"nickname\":\"阿黄的主人\",\"is_self\":false,\"mypets\":[]},"
                + "\"ferment\":{\"level\":\"2\",\"manure_num\":3},"
                + "\"decoration_props\":{\"index_trash\":{\"uid\":\"55\",\"dung\":{\"middle\":{\"dung_id\":\"d7\",\"name\":\"金便便\",\"icon\":\"https://static.example/dung.png\"}}}}}");
        answer("circleV3/user.html?do=list", "{\"list\":[]}");
        answer("activity/dung/main.html?do=dungPick", "{\"dung\":{}}");
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", "55");
        BaseMallActivity activity = open("personal_homepage", params);
        View dung = activity.findViewById(R.id.personal_home_head_trash_view_shit_center);
        waitFor(() -> dung.getVisibility() == View.VISIBLE && dung.isShown());

        // no manure to collect and no status panel on someone else's bucket
        assertEquals(View.GONE, activity.findViewById(R.id.home_bucket_layout_fertilizer_).getVisibility());
        activity.findViewById(R.id.activity_hung_barrel_view_click).performClick();
        // After idling, no fragment with the status tag exists, which shows the bucket tap had no
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("bucket_status_dialog"));

        // their dung: a dialog asks first, its button picks it
        dung.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PickShitDialog);
        // No dungPick request may be sent before the dialog's button is pressed.
        assertTrue(server.requests().stream().noneMatch(r -> "activity/dung/main.html?do=dungPick".equals(r.key())));
        ShadowDialog.getLatestDialog().findViewById(R.id.content_dialog_shit_pick_button).performClick();
        // Picking through the dialog sends the same id, d7.
        assertEquals("d7", posted("activity/dung/main.html?do=dungPick").param("id"));
    }

    /**
     * Waits until a request with this key has been recorded, then returns the first such request,
     * so any later request with the same key is ignored. Waiting first keeps the check from
     * running before the click's request has been sent.
     */
    private BackendServer.Request posted(String key) throws InterruptedException {
        waitFor(() -> server.requests().stream().anyMatch(r -> key.equals(r.key())));
        return server.requests().stream().filter(r -> key.equals(r.key())).findFirst().get();
    }
}
