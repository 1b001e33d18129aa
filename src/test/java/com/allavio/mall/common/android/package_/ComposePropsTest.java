/*
 * Checks that route prop_compose fills its menu from the answered compose list, one row per group
 * in answer order, and that the header's right button starts AtlasActivity. The answer is
 * registered before the screen opens, so the screen's first request is the one answered.
 */
package com.allavio.mall.common.android.package_;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.MallCommonTestCase;
import com.allavio.mall.common.R;

import org.junit.Test;

/**
 * Compose props: route prop_compose lists the blueprint groups from
 * member/prop/compose.html in its menu, and the header's atlas button opens route prop_map.
 */
public class ComposePropsTest extends MallCommonTestCase {

    @Test
    public void blueprintListsItsGroupsAndOpensTheAtlas() throws Exception {
        // Both groups have empty props arrays, so only their names drive the rows, and two groups
        // give exactly two menu children.
        answer("member/prop/compose.html", "{\"prop_list\":[{\"name\":\"Brushes\",\"props\":[]},{\"name\":\"Toys\",\"props\":[]}]}");
        BluePrintActivity activity = open("prop_compose", null);

        RecyclerView menu = activity.findViewById(R.id.common_prop_blue_print_menu);
        // The rows appear only after the answer is parsed, so the child count is awaited rather
        // than read at once.
        waitFor(() -> menu.getChildCount() == 2);
        assertEquals("Brushes", ((TextView) menu.getChildAt(0).findViewById(R.id.common_prop_blue_print_menu_name)).getText().toString());
        assertEquals("Toys", ((TextView) menu.getChildAt(1).findViewById(R.id.common_prop_blue_print_menu_name)).getText().toString());
        // Only row 0 is checked for a visible background view.
        assertEquals(View.VISIBLE, menu.getChildAt(0).findViewById(R.id.common_prop_blue_print_menu_bg).getVisibility());

        activity.findViewById(R.id.common_head_iv_right_button).performClick();
        // The click's intent is read from the application shadow, so AtlasActivity itself is never
        // created here.
        Intent atlas = shadowOf(app).getNextStartedActivity();
        assertEquals(AtlasActivity.class.getName(), atlas.getComponent().getClassName());
    }
}
