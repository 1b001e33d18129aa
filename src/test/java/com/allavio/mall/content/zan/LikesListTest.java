/*
 * Opens the circle_zan route for a post and checks the aid it sends, the likers it lists and the
 * count in its title.
 */
package com.allavio.mall.content.zan;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.content.MallContentJobTestCase;
import com.allavio.mall.content.R;

import org.junit.Test;

import java.util.HashMap;

/**
 * Who liked a post: route circle_zan lists the likers from
 * circleV3/article.html?do=LikeList under a title with their count.
 */
public class LikesListTest extends MallContentJobTestCase {

    @Test
    public void circleZanListsTheLikersUnderTheirCount() throws Exception {
        // Registered with server.answer and a full response envelope, unlike the answer helper
        // used elsewhere. The pagination count and the list size are both 2, so the title check
        // cannot tell which of them the title uses.
        server.answer("circleV3/article.html?do=LikeList", "{\"status_code\":200,\"message\":\"\",\"meta\":{\"pagination\":{\"current\":1,\"total_pages\":1,\"count\":2}},"
                + "\"data\":{\"list\":[{\"uid\":\"8\",\"nickname\":\"Mimi\"},{\"uid\":\"9\",\"nickname\":\"Bobo\"}]}}");
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", "5");
        ZanListActivity activity = open("circle_zan", params);

        RecyclerView list = activity.findViewById(R.id.content_circle_zan_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        // The first request is LikeList, and it carries the route's aid.
        assertEquals("5", server.requests().get(0).param("aid"));
        assertEquals("2个赞", ((TextView) activity.findViewById(R.id.common_head_iv_title)).getText().toString());
        // Rows follow the list order of the answer.
        assertEquals("Mimi", ((TextView) list.getChildAt(0).findViewById(R.id.content_zan_nick_name)).getText().toString());
    }
}
