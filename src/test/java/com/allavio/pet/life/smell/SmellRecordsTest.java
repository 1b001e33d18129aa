/*
 * Checks the smell-record list in two tests. One gives a one-row reply and checks the paging of
 * the request and the name in the bound row. The other gives an empty list and checks that the
 * status view shows. Each test registers the reply for the list path before opening the route, so
 * the reply is ready when the activity makes its request.
 */
package com.allavio.pet.life.smell;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.pet.life.PetLifeJobTestCase;
import com.allavio.pet.life.R;

import org.junit.Test;

import java.util.HashMap;

/**
 * Smell records: route article_smell_list lists who left a smell, from
 * circleV3/article.html?do=smellList, first page of 20.
 */
public class SmellRecordsTest extends PetLifeJobTestCase {

    @Test
    public void articleSmellListShowsWhoLeftASmell() throws Exception {
        // The only row has the nickname Lily, which the last assert reads back from the first
        // child of the list.
        answer("circleV3/article.html?do=smellList", "{\"list\":[{\"uid\":\"3\",\"nickname\":\"Lily\",\"smell_value\":\"5\",\"time\":\"today\"}]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", "9");
        SmellRecordActivity activity = open("article_smell_list", params);

        RecyclerView list = activity.findViewById(R.id.pet_life_smell_record_list);
        // The load runs asynchronously, so the test waits until the adapter exists and holds
        // exactly the one row before it asserts.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The first recorded request is the list request, and page 1 with a page_size of 20 is the
        // first page.
        assertEquals("1", server.requests().get(0).param("page"));
        assertEquals("20", server.requests().get(0).param("page_size"));
        // Before a measure and layout pass the list has no child views; a pass at 1080 by 1920
        // binds the row, so getChildAt(0) returns it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView name = list.getChildAt(0).findViewById(R.id.content_circle_3017_item_name);
        assertEquals("Lily", name.getText().toString());
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyStatus() throws Exception {
        answer("circleV3/article.html?do=smellList", "{\"list\":[]}");
        // The params are null, so no aid goes with the route.
        SmellRecordActivity activity = open("article_smell_list", null);

        View status = activity.findViewById(R.id.pet_life_smell_record_status);
        waitFor(() -> status.getVisibility() == View.VISIBLE);
        // Once the status view is visible, the adapter still holds 0 items.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.pet_life_smell_record_list)).getAdapter().getItemCount());
    }
}
