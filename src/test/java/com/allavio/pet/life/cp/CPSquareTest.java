/*
 * Opens the CP square list, a CP's fate page and its hourglass by route against the local backend
 * server. It checks the texts bound from each reply and the pid or page each request carries.
 * Lists are laid out before their rows are read, because RecyclerView creates rows only during
 * layout. The last test clicks the tip with no reply registered and checks that the page stays
 * open.
 */
package com.allavio.pet.life.cp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.pet.life.PetLifeJobTestCase;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.activity.CPSquareActivity;
import com.allavio.pet.life.cp.activity.CPTheFateActivity;
import com.allavio.pet.life.cp.activity.CPTimeHourglassActivity;

import org.junit.Test;

import java.util.HashMap;

/**
 * The CP square: route cp_square lists pets looking for a CP from
 * cp/main.html?do=Square, with their owner's tags; cp_fate_detail shows a CP's fate
 * (cp/main.html?do=CpFateDetail) and cp_hourglass its days of time (cp/interact.html?do=hourglassDetail).
 */
public class CPSquareTest extends PetLifeJobTestCase {

    @Test
    public void cpSquareListsPetsLookingForACp() throws Exception {
        answer("cp/main.html?do=Square", "{\"lists\":[{\"cp_num\":\"3\",\"can_to_cp\":true,"
                + "\"pet\":{\"pid\":\"8\",\"pet_name\":\"Biscuit\",\"avatar\":\"https://img.example/b.png\"},"
                + "\"member\":{\"tags\":[{\"text\":\"Runner\"},{\"text\":\"Baker\"}]}}]}");
        CPSquareActivity activity = open("cp_square", null);

        RecyclerView list = activity.findViewById(R.id.pet_life_cp_square_recyclerView);
        // Waits for the adapter as well as its count, because the adapter may still be null until
        // the reply arrives.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("1", server.requests().get(0).param("page"));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Biscuit", ((TextView) row.findViewById(R.id.cp_square_item_name)).getText().toString());
        // The owner line joins the member's tag texts with " / " after a fixed prefix.
        assertEquals("主人信息：Runner / Baker", ((TextView) row.findViewById(R.id.cp_square_item_person_title)).getText().toString());
        // A non-empty list hides the no-data view with GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.pet_life_cp_square_noDataView).getVisibility());
    }

    @Test
    public void fateShowsTheCpsCharmAndItsLog() throws Exception {
        answer("cp/main.html?do=CpFateDetail", "{\"detail\":{\"pid\":\"8\",\"aura_rate\":\"12%\","
                + "\"self_pet\":{\"pet_name\":\"Mochi\"},\"cp_pet\":{\"pet_name\":\"Biscuit\"},\"remove_content\":[{\"text\":\"Part?\"}]},"
                + "\"lists\":[{\"title\":\"Walked together\",\"time\":\"10:00\",\"change_type\":\"add\",\"value\":\"5\"}]}");
        CPTheFateActivity activity = open("cp_fate_detail", params("pid", "8"));

        RecyclerView log = activity.findViewById(R.id.pet_life_the_fate_log_list_view);
        waitFor(() -> log.getAdapter().getItemCount() == 1);
        assertEquals("8", server.requests().get(0).param("pid"));
        // aura_rate is shown as given, with a trailing space added.
        assertEquals("12% ", ((TextView) activity.findViewById(R.id.pl_fate_detail_charm_value)).getText().toString());
        // The relieve button is visible for this reply, which has remove_content.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pet_life_the_fate_relieve_btn).getVisibility());
        layout(log);
        assertEquals("Walked together", ((TextView) log.getChildAt(0).findViewById(R.id.pl_fate_detail_item_title)).getText().toString());
        // change_type add puts a plus before the value, so 5 shows as +5.
        assertEquals("+5", ((TextView) log.getChildAt(0).findViewById(R.id.pl_fate_detail_item_value)).getText().toString());
    }

    @Test
    public void hourglassShowsTheCountAndTheDays() throws Exception {
        answer("cp/interact.html?do=hourglassDetail", "{\"count\":\"7\",\"cp_value\":\"66\","
                + "\"list\":[{\"date\":\"2026-12-01\",\"time\":\"12-01\",\"value\":\"3\",\"state\":\"1\",\"checked\":\"1\",\"other_value\":\"0.4\",\"my_value\":\"0.6\"}]}");
        CPTimeHourglassActivity activity = open("cp_hourglass", params("pid", "8"));

        TextView count = activity.findViewById(R.id.hourglassNumView);
        waitFor(() -> "7 ".equals(count.getText().toString()));
        assertEquals("8", server.requests().get(0).param("pid"));
        assertEquals("66 ", ((TextView) activity.findViewById(R.id.cpTextView)).getText().toString());
        RecyclerView days = activity.findViewById(R.id.recyclerView);
        layout(days);
        assertEquals("12-01", ((TextView) days.getChildAt(0).findViewById(R.id.timeView)).getText().toString());
        // A day's value of 3 shows as " + 3", spaces included; the row shows the time field, not
        // date.
        assertEquals(" + 3", ((TextView) days.getChildAt(0).findViewById(R.id.numberView)).getText().toString());
    }

    @Test
    public void hourglassTipBeforeAnyDataLeavesThePageOpen() throws Exception {
        CPTimeHourglassActivity activity = open("cp_hourglass", params("pid", "8"));
        // Waits only until the detail request is sent; no reply is registered for it, so the page
        // has no data when the tip is clicked.
        waitFor(() -> !server.requests().isEmpty());

        activity.findViewById(R.id.tipView).performClick();
        // The tip click must not finish the page while its data is missing.
        assertFalse(activity.isFinishing());
    }

    /**
     * Builds a one-entry map for route parameters.
     */
    private static HashMap<String, String> params(String key, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        return params;
    }
}
