package com.allavio.pet.life.cp;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.pet.life.PetLifeJobTestCase;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.activity.CPRecordActivity;

import org.junit.Test;

/**
 * Job 26, CP interaction records: route cp_logs lists what happened between the CP pets, from
 * cp/main.html?do=CpLogs, with the CP value it changed.
 */
public class CPInteractionRecordsTest extends PetLifeJobTestCase {

    @Test
    public void cpLogsListsTheRecordsWithTheirValue() throws Exception {
        answer("cp/main.html?do=CpLogs", "{\"cp_pets\":[{\"pid\":\"8\",\"pet_name\":\"Biscuit\"}],"
                + "\"lists\":[{\"name\":\"Biscuit\",\"action_text\":\"shared a treat\",\"time\":\"10:00\",\"cp_value\":\"5\",\"change_type\":\"add\"},"
                + "{\"name\":\"Mochi\",\"action_text\":\"said hello\",\"time\":\"09:00\",\"cp_value\":\"0\"}]}");
        CPRecordActivity activity = open("cp_logs", null);

        RecyclerView list = activity.findViewById(R.id.pet_life_cp_record_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("1", server.requests().get(0).param("page"));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        assertEquals("shared a treat", ((TextView) first.findViewById(R.id.pet_life_cp_record_item_content)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.pet_life_cp_record_item_value).getVisibility());
        // A record that changed nothing shows no value.
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.pet_life_cp_record_item_value).getVisibility());
    }
}
