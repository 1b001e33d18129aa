/*
 * Opens the activity list route with one canned entry, then checks the first request's type and
 * page parameters and what the laid-out row shows. The second test gives a pk entry without
 * base_data and checks the list still lays out one row for it.
 */
package com.allavio.bone.index;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.backend.BackendServer;
import com.allavio.bone.index.index202203.ActivityListActivity;
import com.allavio.mall.common.util.router.EpetRouter;

import org.junit.Test;

/**
 * The activity list (route activity_list, activity/list.html): the activities the answer
 * gives, each under its own title.
 */
public class ActivityListTest extends IndexJobTestCase {

    @Test
    public void activityListShowsTheActivitiesOfTheAnswer() throws Exception {
        // One entry of type pick_dung; the row's name view should show its base_data
        // activity_title.
        answer("activity/list.html", "{\"list\":[{\"type\":\"pick_dung\",\"activity_id\":\"3\","
                + "\"base_data\":{\"activity_title\":\"捡便便大赛\",\"join_num\":\"120人参与\"},\"extend_data\":{\"has_more\":false}}]}");
        ActivityListActivity activity = open(EpetRouter.EPET_INDEX_ACTIVITY_LIST, null);

        RecyclerView list = activity.findViewById(R.id.index_standard_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The first recorded request is the list request, sent with type activity_list and page 1.
        BackendServer.Request request = server.requests().get(0);
        assertEquals("activity_list", request.param("type"));
        assertEquals("1", request.param("page"));
        layout(list);
        assertEquals("捡便便大赛", ((TextView) list.getChildAt(0).findViewById(R.id.index_active_template_shit_name)).getText().toString());
    }

    /**
     * A PK activity whose answer has no base_data still shows its row.
     */
    @Test
    public void pkActivityWithoutBaseDataStillShowsItsRow() throws Exception {
        // The entry has no base_data at all, only its type, id and extend_data.
        answer("activity/list.html", "{\"list\":[{\"type\":\"pk\",\"activity_id\":\"4\",\"extend_data\":{\"has_more\":false}}]}");
        ActivityListActivity activity = open(EpetRouter.EPET_INDEX_ACTIVITY_LIST, null);

        RecyclerView list = activity.findViewById(R.id.index_standard_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        // getChildCount counts laid-out rows, so 1 means a row was laid out even without
        // base_data.
        assertEquals(1, list.getChildCount());
    }
}
