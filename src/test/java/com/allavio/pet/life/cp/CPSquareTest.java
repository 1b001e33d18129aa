package com.allavio.pet.life.cp;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.pet.life.PetLifeJobTestCase;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.activity.CPSquareActivity;

import org.junit.Test;

/**
 * Job 25, the CP square: route cp_square lists pets looking for a CP from
 * cp/main.html?do=Square, with their owner's tags.
 */
public class CPSquareTest extends PetLifeJobTestCase {

    @Test
    public void cpSquareListsPetsLookingForACp() throws Exception {
        answer("cp/main.html?do=Square", "{\"lists\":[{\"cp_num\":\"3\",\"can_to_cp\":true,"
                + "\"pet\":{\"pid\":\"8\",\"pet_name\":\"Biscuit\",\"avatar\":\"https://img.example/b.png\"},"
                + "\"member\":{\"tags\":[{\"text\":\"Runner\"},{\"text\":\"Baker\"}]}}]}");
        CPSquareActivity activity = open("cp_square", null);

        RecyclerView list = activity.findViewById(R.id.pet_life_cp_square_recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("1", server.requests().get(0).param("page"));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Biscuit", ((TextView) row.findViewById(R.id.cp_square_item_name)).getText().toString());
        assertEquals("主人信息：Runner / Baker", ((TextView) row.findViewById(R.id.cp_square_item_person_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.pet_life_cp_square_noDataView).getVisibility());
    }
}
