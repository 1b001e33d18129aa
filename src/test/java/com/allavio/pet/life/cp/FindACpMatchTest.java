package com.allavio.pet.life.cp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.pet.life.PetLifeJobTestCase;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.activity.CPActionStep1Activity;
import com.allavio.pet.life.cp.activity.CPActionStep2Activity;
import com.allavio.pet.life.cp.activity.CPSelectPetCpActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/**
 * Find a CP match: route match_select_pet lists my pets with their match degree to the
 * other pet (cp/main.html?do=MatchDegreePets); the chosen pet goes on to step 1 (cp_info_save).
 */
public class FindACpMatchTest extends PetLifeJobTestCase {

    /**
     * Two pets with pids 1 and 2; the test picks row 1, so myPid becomes 2.
     */
    private static final String PETS = "{\"pets\":[{\"pid\":\"1\",\"pet_name\":\"Mochi\"},{\"pid\":\"2\",\"pet_name\":\"Tofu\"}]}";

    @Test
    public void theChosenPetGoesOnToStepOne() throws Exception {
        answer("cp/main.html?do=MatchDegreePets", PETS);
        CPSelectPetCpActivity activity = open("match_select_pet", data("{\"taPid\":\"77\"}"));

        RecyclerView list = activity.findViewById(R.id.pet_life_cp_select_pet_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The route's taPid is sent as match_pid.
        assertEquals("77", server.requests().get(0).param("match_pid"));
        TextView tip = activity.findViewById(R.id.pet_life_cp_select_pet_bottom_tip);
        assertEquals("选择想和TA组CP的宠物", tip.getText().toString());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The button acts on the pet selected before it is pressed, here Tofu with pid 2.
        list.getChildAt(1).performClick();
        activity.findViewById(R.id.pet_life_cp_select_pet_button).performClick();

        // The started intent's data extra holds both pids as JSON strings.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CPActionStep1Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", JSON.parseObject(next.getStringExtra("data")).getString("myPid"));
        assertEquals("77", JSON.parseObject(next.getStringExtra("data")).getString("taPid"));
    }

    @Test
    public void withoutPetsTheButtonSaysThereIsNone() throws Exception {
        answer("cp/main.html?do=MatchDegreePets", "{\"pets\":[]}");
        CPSelectPetCpActivity activity = open("match_select_pet", data("{\"taPid\":\"77\"}"));

        TextView tip = activity.findViewById(R.id.pet_life_cp_select_pet_bottom_tip);
        waitFor(() -> "当前没有可组CP的宠物 ~".equals(tip.getText().toString()));
        // With no pets the button stays unselected, and the tip shows the no-pet text.
        assertTrue(!activity.findViewById(R.id.pet_life_cp_select_pet_button).isSelected());
    }

    @Test
    public void stepTwoSavesTheUnrestrictedPetType() throws Exception {
        answer("cp/main.html?do=saveCpInfo", "{}");
        HashMap<String, String> params = data("{\"pid\":\"1\",\"cp_info\":{\"pet_type\":\"1\",\"pet_sex\":\"0\",\"user_sex\":\"0\",\"complete_member_info\":true}}");
        // param with isSave true is passed beside data to step 2; a saveCpInfo reply is registered
        // for the save it sends.
        params.put("param", "{\"isSave\":true}");
        CPActionStep2Activity activity = open("cp_action_step_2", params);

        activity.findViewById(R.id.pet_life_cp_action_step2_pet_type_view).performClick();
        // The pet type picker opens as a dialog, and its list is laid out so its rows can be
        // clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView types = dialog.findViewById(R.id.pet_life_type_select_list);
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 1080, 1920);
        // 不限制
        types.getChildAt(2).performClick();
        activity.findViewById(R.id.pet_life_cp_action_step2_bottom_button).performClick();

        // The save is sent after the click returns, so the request list is polled.
        waitFor(() -> server.requests().stream().anyMatch(r -> "saveCpInfo".equals(r.doValue)));
        assertEquals("0", server.requests().stream().filter(r -> "saveCpInfo".equals(r.doValue)).findFirst().get().param("pet_type"));
    }

    @Test
    public void stepTwoWithoutSavedSexesShowsThemUnrestricted() throws Exception {
        HashMap<String, String> params = data("{\"pid\":\"1\",\"cp_info\":{\"pet_type\":\"1\",\"complete_member_info\":true}}");
        params.put("param", "{\"isSave\":true}");
        CPActionStep2Activity activity = open("cp_action_step_2", params);

        View petSex = activity.findViewById(R.id.pet_life_cp_action_step2_pet_sex_view);
        View personSex = activity.findViewById(R.id.pet_life_cp_action_step2_person_sex_view);
        // cp_info has no pet_sex or user_sex here, so both sex views show the unrestricted text.
        assertEquals("不限制", ((TextView) petSex.findViewById(R.id.pet_life_view_type_select_name)).getText().toString());
        assertEquals("不限制", ((TextView) personSex.findViewById(R.id.pet_life_view_type_select_name)).getText().toString());
    }

    @Test
    public void matchDialogWithoutMyPetsOnlySaysSo() throws Exception {
        answer("cp/main.html?do=MatchDegreePets", PETS);
        answer("cp/main.html?do=matchPets", "{\"match_pet\":{\"pid\":\"77\"},\"my_pets\":[]}");
        CPSelectPetCpActivity activity = open("match_select_pet", data("{\"taPid\":\"77\"}"));

        // Goes through a target as navigation would: mode cp_match_dialog with match_pid 77, where
        // the matchPets reply has an empty my_pets.
        new EpetTargetBean("{\"mode\":\"cp_match_dialog\",\"param\":{\"match_pid\":\"77\"}}").go(activity);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("没有可匹配的宠物噢~", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.common_toast_content_view)).getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty my_pets gives only a toast: either no dialog exists or the latest one is not
        // showing.
        assertTrue(dialog == null || !dialog.isShowing());
    }

    /**
     * Wraps a JSON string as the data route parameter.
     */
    private static HashMap<String, String> data(String json) {
        HashMap<String, String> params = new HashMap<>();
        params.put("data", json);
        return params;
    }
}
