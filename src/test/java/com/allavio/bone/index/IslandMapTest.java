package com.allavio.bone.index;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.allavio.bone.index.island.IsLandMapActivity;
import com.allavio.mall.common.util.router.EpetRouter;

import org.junit.Test;

/**
 * The island map (route jmd_island, IsLandMapActivity with IsLandMainNewFragment): the top
 * answer (island/main.html?do=top) gives the stamina and the attack ranks over the map, the map
 * answer (island/main.html) the gold beasts drawn on it.
 */
public class IslandMapTest extends IndexJobTestCase {

    static final String TOP = "{\"member_power\":{\"member_power\":\"35\",\"max_power\":\"100\"},"
            + "\"attack_rank\":[{\"rank\":\"1\",\"name\":\"皮蛋\",\"point\":\"88\",\"avatar\":{}}]}";
    static final String MAP = "{\"map_data\":{\"my_house\":{\"id\":\"1\",\"el_type\":\"building2\"},\"building\":[],"
            + "\"gold_beast\":[{\"id\":\"7\",\"el_type\":\"gold_beast\",\"el_data\":{\"param\":{\"beast_id\":\"7\"}}}]}}";

    @Test
    public void islandMapShowsTheStaminaTheRanksAndTheGoldBeasts() throws Exception {
        answer("island/main.html?do=top", TOP);
        answer("island/main.html", MAP);
        IsLandMapActivity activity = open(EpetRouter.EPET_INDEX_ISLAND, null);

        TextView power = activity.findViewById(R.id.index_island_map_power_value);
        waitFor(() -> "35".equals(power.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.index_island_map_rank_group).getVisibility());
        waitFor(() -> spirits(activity.findViewById(R.id.index_island_map_view)).size() == 1);
        assertEquals("7", spirits(activity.findViewById(R.id.index_island_map_view)).get(0).getElementId());
    }
}
