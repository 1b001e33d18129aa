/*
 * Opens the sign widget on a bare FragmentActivity by running an alert_sign target, then works
 * through its dialog. The receive button's behaviour depends on the getPieceInfo answer. Without
 * reward_button_target, it posts receiveReward and the widget fetches getPieceInfo a second time.
 * With a target, it starts that target and posts nothing. shown() finds the widget's dialog among
 * Robolectric's shown dialogs by its reward list view, so the test polls it until the response has
 * built the dialog.
 */
package com.allavio.mall.content.sign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.MallContentJobTestCase;
import com.allavio.mall.content.R;
import com.allavio.mall.content.zan.ZanListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The daily sign-in's rewards in the sign widget: the rewards of
 * member/sign.html?do=getPieceInfo are listed, and the receive button takes them with
 * ?do=receiveReward and reloads the widget.
 */
public class DailySignInRewardsTest extends MallContentJobTestCase {

    @Test
    public void signWidgetListsTheRewardsAndReceivesThem() throws Exception {
        answer("member/sign.html?do=getPieceInfo", "{\"sign_days\":\"7\",\"has_reward\":true,"
                + "\"reward_list\":[{\"image\":{\"img_url\":\"https://img.example/coin.png\"}},{\"image\":{\"img_url\":\"https://img.example/food.png\"}}]}");
        answer("member/sign.html?do=receiveReward", "{}");
        // Any FragmentActivity can host the dialog, so no real screen is needed.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        new EpetTargetBean("{\"mode\":\"alert_sign\",\"param\":{}}").go(activity);
        waitFor(() -> shown() != null);
        RecyclerView rewards = shown().findViewById(R.id.content_occupy_territory_1_reward_list);
        // The two reward_list entries become two adapter items.
        assertEquals(2, rewards.getAdapter().getItemCount());

        shown().findViewById(R.id.content_occupy_territory_1_receiveAward).performClick();
        waitFor(() -> server.requests().stream().anyMatch(r -> "receiveReward".equals(r.doValue)));
        // A second getPieceInfo request shows that the widget reloads after receiving.
        waitFor(() -> server.requests().stream().filter(r -> "getPieceInfo".equals(r.doValue)).count() == 2);
    }

    @Test
    public void aRewardButtonWithATargetFollowsItInsteadOfReceiving() throws Exception {
        // The answer has only the button target, which points at circle_zan for aid 5.
        answer("member/sign.html?do=getPieceInfo", "{\"reward_button_target\":{\"mode\":\"circle_zan\",\"param\":{\"aid\":\"5\"}}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        new EpetTargetBean("{\"mode\":\"alert_sign\",\"param\":{}}").go(activity);
        waitFor(() -> shown() != null);
        shown().findViewById(R.id.content_occupy_territory_1_receiveAward).performClick();

        // The circle_zan target starts ZanListActivity, read from the application's
        // started-activity queue.
        assertEquals(ZanListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, server.requests().stream().filter(r -> "receiveReward".equals(r.doValue)).count());
    }

    /**
     * Returns null until a showing dialog holds the reward list, so it works as a waitFor
     * condition. Other dialogs are skipped.
     */
    private static Dialog shown() {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.content_occupy_territory_1_reward_list) != null).findFirst().orElse(null);
    }
}
