/*
 * Opens pet.life's pet home and its luck-prop list by route against the local backend server, and
 * checks what they show. Each test first gives the server its reply for a path, then opens the
 * screen with its route parameters. It then waits on the view the reply fills, because the reply
 * arrives after the screen has opened.
 */
package com.allavio.pet.life.charm;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.pet.life.PetLifeJobTestCase;
import com.allavio.pet.life.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/**
 * The pet home: route pet_detail shows the pet from member/pet/detail.html?do=detail.
 */
public class PetHomeTest extends PetLifeJobTestCase {

    @Test
    public void petDetailShowsThePetOfTheRoute() throws Exception {
        answer("member/pet/detail.html?do=detail", "{\"pet_info\":{\"is_self\":true,\"pet_name\":\"Mochi\",\"pet_age\":\"2 years\","
                + "\"pet_type_name\":\"Corgi\",\"island_name\":\"Maple Island\"},\"psychic_info\":{},\"luck_info\":{}}");
        HashMap<String, String> params = new HashMap<>();
        params.put("pid", "42");
        PetHomeActivity activity = open("pet_detail", params);

        TextView name = activity.findViewById(R.id.pl_home_info_pet_name);
        waitFor(() -> "Mochi".equals(name.getText().toString()));
        // The route's pid is sent as the pid query parameter of the first request.
        assertEquals("42", server.requests().get(0).param("pid"));
        assertEquals("Corgi", ((TextView) activity.findViewById(R.id.pl_home_info_pet_type)).getText().toString());
        assertEquals("Maple Island", ((TextView) activity.findViewById(R.id.pl_home_info_pet_island)).getText().toString());
        // Only the owner sees the edit button.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pl_home_info_pet_edit).getVisibility());
    }

    @Test
    public void withoutAPetTappingALuckPropAsksForAPet() throws Exception {
        answer("member/pet/luckValue.html?do=equipProps", "{\"un_equip_props\":[{\"icon\":\"\",\"id\":\"c1\",\"name\":\"Clover\","
                + "\"target\":{\"mode\":\"pet_detail\"}}]}");
        CollectionListActivity activity = open("luck_props_list", null);
        RecyclerView list = activity.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Lays out the list so that child 0 exists to click; the toast text is read from the
        // content view of the common toast layout.
        layout(list);

        list.getChildAt(0).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请先选择宠物!", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.common_toast_content_view)).getText().toString());
    }
}
