/*
 * Two replies are registered: the summary under member/extend/experience.html and the log under
 * its do=list key. The test waits until both have reached the page before checking any view. The
 * summary's counts are strings, while next_level_process is a number.
 */
package com.allavio.mall.personal.other;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.personal.PersonalJobTestCase;
import com.allavio.mall.personal.R;

import org.junit.Test;

/**
 * The experience detail (route experience_detail) shows the level, the experience, what
 * the next level needs, the progress, and the experience log.
 */
public class ExperienceDetailTest extends PersonalJobTestCase {

    @Test
    public void experienceDetailShowsLevelAndLog() throws Exception {
        signIn("7");
        answer("member/extend/experience.html", "{\"current_level\":\"12\",\"current_experience\":\"350\","
                + "\"need_experience\":\"150\",\"next_level_process\":70}");
        answer("member/extend/experience.html?do=list", "{\"lists\":[{\"from_way_name\":\"发布动态\",\"change_num\":\"5\",\"date_time\":\"08-02\"}]}");
        Activity page = open("experience_detail", null);
        TextView level = page.findViewById(R.id.experience_level);
        RecyclerView logs = page.findViewById(R.id.experience_list);
        // experience_num is looked up inside experience_level_layout because the log rows use the
        // same id, which logs.findViewById reads later.
        TextView value = page.findViewById(R.id.experience_level_layout).findViewById(R.id.experience_num);
        waitFor(() -> "12".equals(level.getText().toString()) && logs.getAdapter().getItemCount() == 1);

        // The 350 from the reply is shown with a trailing space, "350 ".
        assertEquals("350 ", value.getText().toString());
        // need_experience 150 is appended to the fixed prefix.
        assertEquals("距下一等级还需：150", ((TextView) page.findViewById(R.id.experience_next_lev_tips)).getText().toString());
        assertEquals(70, ((ProgressBar) page.findViewById(R.id.experience_progress_bar)).getProgress());
        layout(logs);
        assertEquals("发布动态", ((TextView) logs.findViewById(R.id.experience_title)).getText().toString());
        // change_num "5" shows as "+ 5", with a plus and a space before it.
        assertEquals("+ 5", ((TextView) logs.findViewById(R.id.experience_num)).getText().toString());
    }
}
