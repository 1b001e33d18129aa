/*
 * Tests the trace page for order 88 with one package holding one trace entry. It waits for the
 * state text, then for the laid-out package row with its trace line, and checks the texts. A tap
 * on the row header then folds the package until its node list is GONE.
 */
package com.allavio.bone.order.other;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.order.OrderJobTestCase;
import com.allavio.bone.order.R;
import com.allavio.bone.order.other.activity.LogisticsFollowingActivity;

import org.junit.Test;

import java.util.HashMap;

/**
 * Logistics: the trace page (route delivery_trace, order/express.html?do=deliveryTrace)
 * shows the order's state and its packages, the first one unfolded to its trace; a tap folds it.
 */
public class LogisticsFollowingTest extends OrderJobTestCase {

    @Test
    public void theTraceShowsThePackagesTheFirstUnfolded() throws Exception {
        signIn("1001");
        answer("order/express.html?do=deliveryTrace", "{\"oid\":\"88\",\"state_text\":\"运输中\",\"send_way\":\"快递\","
                + "\"package_list\":[{\"package_name\":\"包裹1\",\"delivery_number\":\"SF123\","
                + "\"trace_list\":[{\"time\":\"05-01 10:00\",\"content\":[{\"type\":\"text\",\"content\":\"已到达成都\"}]}]}]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("oid", "88");
        LogisticsFollowingActivity activity = open("delivery_trace", params);

        TextView state = activity.findViewById(R.id.logistics_states);
        // The state text is set only once the deliveryTrace answer is bound, so the oid check on
        // the next line runs after the request has been sent.
        waitFor(() -> "运输中".contentEquals(state.getText()));
        assertEquals("88", firstRequest("order/express.html?do=deliveryTrace").param("oid"));
        RecyclerView packages = activity.findViewById(R.id.package_list);
        // The des line exists only while the first package is unfolded and its row has been laid
        // out, so each poll lays out the list first.
        waitFor(() -> {
            layout(packages);
            return packages.findViewById(R.id.des) != null;
        });
        assertEquals("包裹1", ((TextView) packages.findViewById(R.id.name)).getText().toString());
        // The trace entry's content is a list of typed parts, and its text part is shown as the
        // des line.
        assertEquals("已到达成都", ((TextView) packages.findViewById(R.id.des)).getText().toString());
        // The first package starts unfolded, so this tap folds it. The wait ends when its node
        // list is GONE.
        packages.findViewById(R.id.item_top_layout).performClick();
        waitFor(() -> {
            layout(packages);
            return packages.findViewById(R.id.node_list).getVisibility() == View.GONE;
        });
    }
}
