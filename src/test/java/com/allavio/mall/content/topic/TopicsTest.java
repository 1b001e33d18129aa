/*
 * Follows a topic from the all-topics list to its detail page, then opens the similar-topics tab
 * on a page whose list data is empty. Answers for both pages are registered before the first open,
 * because the detail page loads only after the tap. The tests read list rows only after waiting
 * for the adapter count and laying out the list, and they check requests by their do value and
 * topic_id.
 */
package com.allavio.mall.content.topic;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allavio.mall.content.MallContentJobTestCase;
import com.allavio.mall.content.R;
import com.allavio.mall.content.topic.detail.TopicDetailActivity;

import org.junit.Test;

import java.util.HashMap;

/**
 * Topics: route all_topic lists every topic from circleV3/topic.html?do=FullList; tapping
 * one follows its target to article_topic, whose page shows the topic from ?do=detail.
 */
public class TopicsTest extends MallContentJobTestCase {

    @Test
    public void allTopicsListsTheTopicsAndOpensTheTappedOne() throws Exception {
        // One topic whose target is article_topic with topic_id 31.
        answer("circleV3/topic.html?do=FullList", "{\"list\":[{\"title\":\"#晒猫#\",\"num_text\":\"12条动态\","
                + "\"target\":{\"mode\":\"article_topic\",\"param\":{\"topic_id\":\"31\"}}}]}");
        answer("circleV3/topic.html?do=detail", "{\"header\":{\"topic_name\":\"#晒猫#\",\"visited_tip\":\"128人看过\"},\"article_item\":[]}");
        TopicAllActivity topics = open("all_topic", null);

        RecyclerView list = topics.findViewById(R.id.content_standard_list_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        // Layout is needed before getChildAt returns the row.
        assertEquals("#晒猫#", ((TextView) list.getChildAt(0).findViewById(R.id.circle_template_3020_item_0_text)).getText().toString());

        list.getChildAt(0).performClick();
        // startNext is expected to launch the detail activity from the intent the tap started.
        TopicDetailActivity detail = (TopicDetailActivity) startNext();
        waitFor(() -> server.requests().stream().anyMatch(r -> "detail".equals(r.doValue)));
        TextView title = detail.findViewById(R.id.content_tdh_title);
        waitFor(() -> "#晒猫#".equals(title.getText().toString()));
        // The topic_id comes from the tapped item's target param, not from a route param.
        assertEquals("31", server.requests().stream().filter(r -> "detail".equals(r.doValue)).findFirst().get().param("topic_id"));
    }

    /** The similar-topics tab of a topic opens on an empty list when ?do=alikeList sends no data. */
    @Test
    public void similarTopicsWithNoDataShowAnEmptyList() throws Exception {
        // has_alike_topic true is what this test pairs with a pager of three tabs.
        answer("circleV3/topic.html?do=detail", "{\"has_alike_topic\":true,\"header\":{\"topic_name\":\"#晒猫#\"},\"article_item\":[]}");
        answer("circleV3/topic.html?do=alikeList", "\"\"");
        HashMap<String, String> params = new HashMap<>();
        params.put("topic_id", "31");
        TopicDetailActivity detail = open("article_topic", params);

        ViewPager pager = detail.findViewById(R.id.content_topic_detail_view_pager);
        // The pager adapter is set only after the detail response, so the test waits for both the
        // adapter and its count.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // The third tab, at index 2, is the similar-topics tab. Its list request is expected only
        // after switching to it.
        pager.setCurrentItem(2);
        waitFor(() -> server.requests().stream().anyMatch(r -> "alikeList".equals(r.doValue)));
        RecyclerView list = detail.findViewById(R.id.content_topic_list_view);
        waitFor(() -> list.getAdapter() != null);
        // The answer carries no list, so the adapter must exist and hold no items.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
