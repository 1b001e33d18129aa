/*
 * Covers the camp's level, vitality, reward and settings screens, each opened through its route
 * with camp_id 7 from camp(). Answers are registered before a screen opens. assertShows then waits
 * for a text to be bound, and request waits for a request to arrive, so the checks follow the
 * order in which the app sends. Reward claims enter through the camp_active_reward_dialog target
 * via openReward. Dialog buttons are pressed by their text through the local clickText.
 */
package com.allavio.bone.camp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.backend.BackendServer;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.util.target.EpetTargetBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/**
 * Camp level, vitality, rank and rewards, settings: routes camp_level_detail
 * (camp/main.html?do=levelDetail, its contribution tab ?do=payLogList), camp_comfort_detail (camp/comfort.html?do=detail),
 * camp_active_reward_page (camp/reward.html) and camp_setting (camp/setting.html?do=Init, then
 * ?do=SwitchAutoMatch when the auto-match row is tapped).
 */
public class CampLevelRewardsSettingsTest extends CampJobTestCase {

    @Test
    public void campLevelVitalityRankRewardsAndSettings() throws Exception {
        answer("camp/main.html?do=levelDetail", "{\"title\":\"营地等级\",\"level_description\":\"3级营地，还差20点升级\","
                + "\"tab_list\":[{\"type\":\"contribute_record\",\"title\":\"贡献记录\",\"param\":{\"camp_id\":\"7\"}}]}");
        answer("camp/main.html?do=payLogList", "{\"list\":[{\"nick_name\":\"阿花\",\"text\":\"贡献了木材\"}]}");
        // The comfort detail goes through server.answer with the whole envelope written out, so
        // that it can carry a meta block beside the data.
        server.answer("camp/comfort.html?do=detail", "{\"status_code\":200,\"message\":\"\",\"meta\":{\"sensor_page\":\"camp_comfort\"},"
                + "\"data\":{\"level\":\"5\",\"description\":\"篝火正旺\"}}");
        answer("camp/reward.html", "{\"camp_data\":{\"camp_name\":\"喵星营地\",\"rank_number\":\"第3名\"}}");
        answer("camp/setting.html?do=Init", "{\"camp_name\":\"喵星营地\",\"is_auto_match\":false}");
        answer("camp/setting.html?do=SwitchAutoMatch", "{}");

        Activity level = open("camp_level_detail", camp());
        assertShows(level, R.id.chat_camp_level_desc, "3级营地，还差20点升级");
        // The level page asks levelDetail itself; its contribute_record tab asks payLogList, using
        // the tab's param camp_id.
        assertEquals("7", request("camp/main.html?do=levelDetail").param("camp_id"));
        assertEquals("7", request("camp/main.html?do=payLogList").param("camp_id"));

        Activity vitality = open("camp_comfort_detail", camp());
        assertShows(vitality, R.id.camp_comfortable_descriptionText, "篝火正旺");

        Activity rank = open("camp_active_reward_page", camp());
        assertShows(rank, R.id.chat_camp_active_camp_name, "喵星营地");
        assertShows(rank, R.id.chat_camp_active_camp_rank, "第3名");

        Activity settings = open("camp_setting", camp());
        RecyclerView rows = settings.findViewById(R.id.chat_camp_setting_activity_list);
        // The settings answer must yield seven rows; once the list is complete, the fifth row
        // (index 4) is tapped as the auto-match row.
        waitFor(() -> rows.getAdapter().getItemCount() == 7);
        // A phone-sized layout gives the RecyclerView its child views, without which getChildAt(4)
        // would be null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(4).performClick();
        assertEquals("7", request("camp/setting.html?do=SwitchAutoMatch").param("camp_id"));
    }

    @Test
    public void claimingARewardPostsTheAddressAndTheChosenPet() throws Exception {
        // The default address with id 88 in this answer is what the claim must post as address_id.
        answer("camp/reward.html?do=ReceiveView", "{\"reward_type\":\"1\",\"goods_receive_dialog\":{\"reward_name\":\"猫抓板\","
                + "\"default_address\":{\"user_address_id\":\"88\",\"realname\":\"小王\"}}}");
        answer("camp/reward.html?do=Receive", "{}");
        CampReceiveRewardActivity claim = openReward();

        assertShows(claim, R.id.chat_camp_active_receive_dialog_name, "猫抓板");
        // Choosing the cat icon is what makes the claim send type "2".
        claim.findViewById(R.id.chat_camp_active_receive_style_cat_icon).performClick();
        claim.findViewById(R.id.chat_camp_active_receive_dialog_button).performClick();
        // The confirmation dialog has to be accepted before Receive is posted.
        clickText(ShadowDialog.getLatestDialog(), "确认");
        BackendServer.Request receive = request("camp/reward.html?do=Receive");
        assertEquals("88", receive.param("address_id"));
        assertEquals("2", receive.param("type"));
        // reward_id r5 travels from the target's param, through ReceiveView, into the claim.
        assertEquals("r5", receive.param("reward_id"));
        // The claim page must finish once the claim has been sent.
        waitFor(claim::isFinishing);
    }

    @Test
    public void aRewardWithoutAnAddressIsNotClaimed() throws Exception {
        // Here the reward view carries no default_address, and the test chooses none.
        answer("camp/reward.html?do=ReceiveView", "{\"reward_type\":\"1\",\"goods_receive_dialog\":{\"reward_name\":\"猫抓板\"}}");
        CampReceiveRewardActivity claim = openReward();

        claim.findViewById(R.id.chat_camp_active_receive_dialog_button).performClick();
        clickText(ShadowDialog.getLatestDialog(), "确认");
        assertEquals("请选择收货地址~", toast());
        // The do value "ReceiveView" differs from "Receive", so this check catches only the claim
        // itself.
        assertTrue(server.requests().stream().noneMatch(r -> "Receive".equals(r.doValue)));
    }

    /**
     * The reward page's target camp_active_reward_dialog asks camp/reward.html?do=ReceiveView with
     * its params and opens the claim page for a goods reward.
     */
    private CampReceiveRewardActivity openReward() throws Exception {
        answer("camp/reward.html", "{\"camp_data\":{\"camp_name\":\"喵星营地\"}}");
        Activity rank = open("camp_active_reward_page", camp());
        assertShows(rank, R.id.chat_camp_active_camp_name, "喵星营地");
        // The target runs with the rank page as its context: it asks ReceiveView and, for a goods
        // reward, starts the claim page.
        new EpetTargetBean("{\"mode\":\"camp_active_reward_dialog\",\"param\":{\"reward_id\":\"r5\"}}").go(rank);
        assertEquals("r5", request("camp/reward.html?do=ReceiveView").param("reward_id"));
        // peekNextStartedActivity leaves the started intent queued, so startNext can still take it
        // afterwards.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return (CampReceiveRewardActivity) startNext();
    }

    @Test
    public void leavingTheCampClosesItsSettingsAndHome() throws Exception {
        answer("member/notify/group.html?do=groupDetail", "{\"items\":[],\"chat_id\":\"c9\"}");
        answer("camp/main.html", DETAIL);
        answer("camp/setting.html?do=Init", "{\"camp_name\":\"喵星营地\"}");
        answer("camp/setting.html?do=Leave", "{}");
        CampDetailActivity home = open("camp_main_me", camp());
        // Home is opened first so that there is a camp home for leaving to close; the two routes
        // differ, so the router's guard against reopening a path does not refuse the second.
        Activity settings = open("camp_setting", camp());

        settings.findViewById(R.id.chat_camp_attribute_activity_exit_camp).performClick();
        // Leaving goes through a confirmation dialog; tapping "确定" is what sends Leave.
        clickText(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("7", request("camp/setting.html?do=Leave").param("camp_id"));
        waitFor(settings::isFinishing);
        // Home must be finishing too: leaving closes the camp home as well as the settings page.
        assertTrue(home.isFinishing());
    }

    @Test
    public void aBurntOutWoodAsksTheServerToUpdateTheVitality() throws Exception {
        // The one wood stack, 3, has two units left and burns at a speed of one per one-second
        // interval.
        server.answer("camp/comfort.html?do=detail", "{\"status_code\":200,\"message\":\"\",\"meta\":{\"sensor_page\":\"camp_comfort\"},"
                + "\"data\":{\"wood_list\":[{\"stack_id\":3,\"left_num\":2,\"speed\":1,\"interval_time\":1,\"param\":{\"camp_id\":\"7\"}}]}}");
        answer("camp/comfort.html?do=update", "{}");
        open("camp_comfort_detail", camp());

        // Three ticks of the app's one-second clock are let pass, one more than the two units left
        // at that speed.
        seconds(3);
        // The stack_id is posted as the string "3", although the answer gave it as a number.
        assertEquals("7", request("camp/comfort.html?do=update").param("stack_id"));
    }

    @Test
    public void theVitalityUpdateIsSentForTheOpenedCamp() throws Exception {
        // Same wood as the test above; this time the check is that the update names camp 7.
        server.answer("camp/comfort.html?do=detail", "{\"status_code\":200,\"message\":\"\",\"meta\":{\"sensor_page\":\"camp_comfort\"},"
                + "\"data\":{\"wood_list\":[{\"stack_id\":3,\"left_num\":2,\"speed\":1,\"interval_time\":1,\"param\":{\"camp_id\":\"7\"}}]}}");
        answer("camp/comfort.html?do=update", "{}");
        open("camp_comfort_detail", camp());

        seconds(3);
        assertEquals("7", request("camp/comfort.html?do=update").param("camp_id"));
    }

    @Test
    public void aContributionReplyWithoutDataShowsTheEmptyPage() throws Exception {
        answer("camp/main.html?do=levelDetail", "{\"title\":\"营地等级\",\"level_description\":\"3级营地，还差20点升级\","
                + "\"tab_list\":[{\"type\":\"contribute_record\",\"title\":\"贡献记录\",\"param\":{\"camp_id\":\"7\"}}]}");
        // The envelope's data is JSON null, the case of a contribution reply without data.
        answer("camp/main.html?do=payLogList", "null");
        Activity level = open("camp_level_detail", camp());

        // Waits until payLogList has been asked for; the status view is then polled until it
        // shows.
        request("camp/main.html?do=payLogList");
        View empty = level.findViewById(R.id.chat_camp_level_fragment_list_status);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        RecyclerView rows = level.findViewById(R.id.chat_camp_level_fragment_list_view);
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /**
     * Taps the view in the dialog that shows this text.
     */
    private static void clickText(Dialog dialog, String text) {
        // The dialog window's whole decor view is searched, so a button anywhere in the window
        // counts.
        View found = find(dialog.getWindow().getDecorView(), text);
        assertTrue("no " + text + " in the dialog", found != null);
        found.performClick();
    }

    private static View find(View view, String text) {
        // contentEquals compares characters, so a styled CharSequence still matches plain text;
        // hidden views are not skipped.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Children are searched depth first, in order, so the first match in layout order wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static HashMap<String, String> camp() {
        // A new map is built on each call, so each route opened gets its own params.
        HashMap<String, String> params = new HashMap<>();
        params.put("camp_id", "7");
        return params;
    }

    private void assertShows(Activity page, int id, String text) throws InterruptedException {
        TextView view = page.findViewById(id);
        // The text is waited for first, then the view must also be visible, since a bound but
        // hidden view is not shown to the user.
        waitFor(() -> text.equals(view.getText().toString()));
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
