package com.allavio.pet.life.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.backend.BackendServer;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.pet.life.PetLifeJobTestCase;
import com.allavio.pet.life.R;

import org.junit.Test;

/**
 * Job 23, the daily pet test: the target operation recommend_member_dialog opens the day's
 * question over the current page; the chosen answer goes to member/recommend.html?do=postAnswer
 * and the dialog closes.
 */
public class DailyPetTestTest extends PetLifeJobTestCase {

    private static final String TEST = "{\"mode\":\"recommend_member_dialog\",\"param\":{\"nickname\":\"Jmm\",\"match_content\":[],"
            + "\"member\":{},\"current_member\":{},\"pet\":{\"luck_obj\":{}},\"question\":{\"question_title\":\"Where to walk today?\","
            + "\"question_id\":\"q1\",\"answers\":[{\"answer_title\":\"Park\",\"answer_id\":\"a1\"},{\"answer_title\":\"Beach\",\"answer_id\":\"a2\"}]}}}";

    @Test
    public void theChosenAnswerIsPosted() throws Exception {
        answer("cp/main.html?do=Square", "{\"lists\":[]}");
        answer("member/recommend.html?do=postAnswer", "{}");
        FragmentActivity page = open("cp_square", null);

        new EpetTargetBean(TEST).go(page);
        shadowOf(Looper.getMainLooper()).idle();
        CPTestDialog dialog = (CPTestDialog) page.getSupportFragmentManager().findFragmentByTag("cp_test_dialog_fragment");
        View view = dialog.getView();
        assertEquals("Where to walk today?", ((TextView) view.findViewById(R.id.day_test_dialog_fragment_view_2_content)).getText().toString());
        RecyclerView answers = view.findViewById(R.id.day_test_dialog_fragment_view_2_answer_list);
        answers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        answers.layout(0, 0, 1080, 1920);
        answers.getChildAt(1).findViewById(R.id.pet_life_test_day_answer_item_layout).performClick();
        view.findViewById(R.id.day_test_dialog_fragment_view_2_button).performClick();

        waitFor(() -> server.requests().stream().anyMatch(r -> "postAnswer".equals(r.doValue)));
        BackendServer.Request posted = server.requests().stream().filter(r -> "postAnswer".equals(r.doValue)).findFirst().get();
        assertEquals("a2", posted.param("answer_id"));
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("cp_test_dialog_fragment") == null);
        assertNull(page.getSupportFragmentManager().findFragmentByTag("cp_test_dialog_fragment"));
    }
}
