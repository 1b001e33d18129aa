/*
 * Starts the reward record and ranking activities directly with Robolectric's ActivityController,
 * with their ids as intent extras, and checks what their lists render from canned answers. setup()
 * runs create to resume, which starts the load. The test then polls the adapter count and lays out
 * the list so its child rows exist before they are read. A request is checked only for its aid,
 * and the record screen's rank entry is checked both for a reward list and for an empty one.
 */
package com.allavio.mall.content.reward;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.content.MallContentJobTestCase;
import com.allavio.mall.content.R;
import com.allavio.mall.content.topic.TopicAllActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Reward ranking and records: nothing in the app opens these screens (no route, no caller), so they
 * are started as the manifest declares them. Records come from circleV3/article.html?do=rewardRecord
 * for the aid and uid of the intent, the ranking from ?do=rewardRank.
 */
public class RewardRankingAndRecordsTest extends MallContentJobTestCase {

    @Test
    public void rewardRecordsListTheRewardsAndOpenTheRankingTarget() throws Exception {
        // One record and a reward_rank_target of mode all_topic. Tapping the rank entry should
        // follow that target.
        answer("circleV3/article.html?do=rewardRecord", "{\"rank\":\"第3名\",\"reward_rank_target\":{\"mode\":\"all_topic\",\"param\":{}},"
                + "\"list\":[{\"nickname\":\"Lin\",\"uid\":\"7\",\"time\":\"1分钟前\",\"text\":\"打赏了10根骨头\",\"avatar\":{}}],\"detail\":[]}");
        Intent intent = new Intent(app, RewardRecordActivity.class).putExtra("aid", "5").putExtra("uid", "7");
        RewardRecordActivity activity = Robolectric.buildActivity(RewardRecordActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.content_reward_activity_record_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Without layout, the RecyclerView has no child rows and getChildAt(0) returns null.
        layout(list);
        View row = list.getChildAt(0);
        assertEquals("Lin", ((TextView) row.findViewById(R.id.reward_record_item_name)).getText().toString());
        assertEquals("打赏了10根骨头", ((TextView) row.findViewById(R.id.reward_record_item_desc)).getText().toString());
        assertEquals("第3名", ((TextView) activity.findViewById(R.id.rank_num)).getText().toString());
        // Only one answer is registered, so the first recorded request is the rewardRecord call.
        assertEquals("5", server.requests().get(0).param("aid"));

        activity.findViewById(R.id.content_reward_rank_layout).performClick();
        // The all_topic target resolves to TopicAllActivity, which the test checks on the activity
        // launched next.
        assertEquals(TopicAllActivity.class, startNext().getClass());
    }

    @Test
    public void rewardRecordsWithoutRewardsHideTheRankEntry() throws Exception {
        // An empty list and no reward_rank_target, unlike the first test.
        answer("circleV3/article.html?do=rewardRecord", "{\"rank\":\"第3名\",\"list\":[],\"detail\":[]}");
        RewardRecordActivity activity = Robolectric.buildActivity(RewardRecordActivity.class,
                new Intent(app, RewardRecordActivity.class).putExtra("aid", "5")).setup().get();

        // Waits until the load has been requested before checking visibility, so the later check
        // follows the response.
        waitFor(() -> !server.requests().isEmpty());
        View rankEntry = activity.findViewById(R.id.content_reward_rank_layout);
        waitFor(() -> rankEntry.getVisibility() == View.GONE);
    }

    @Test
    public void rewardRankingListsTheRankedUsers() throws Exception {
        answer("circleV3/article.html?do=rewardRank", "{\"title\":\"打赏榜\",\"list\":[{\"name\":\"Lin\",\"rank\":\"1\",\"point\":\"30\","
                + "\"avatar\":{\"value\":\"\"},\"reward_detail\":[]}]}");
        // Built with no extras at all, and still expected to load the ranking.
        RewardRankingListActivity activity = Robolectric.buildActivity(RewardRankingListActivity.class).setup().get();

        RecyclerView list = activity.findViewById(R.id.rank_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        View row = list.getChildAt(0);
        assertEquals("Lin", ((TextView) row.findViewById(R.id.nick_name)).getText().toString());
        // The rank is shown exactly as the string the server sent.
        assertEquals("1", ((TextView) row.findViewById(R.id.rank_num)).getText().toString());
    }
}
