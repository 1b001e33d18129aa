package com.allavio.mall.personal.other;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.personal.PersonalJobTestCase;
import com.allavio.mall.personal.R;

import org.junit.Test;

/**
 * Job 11: the sign-in calendar (route sign_detail) shows the reward page's title and the
 * experience each sign-in earned.
 */
public class SignCalendarTest extends PersonalJobTestCase {

    @Test
    public void calendarShowsTitleAndEarnedExperience() throws Exception {
        signIn("7");
        answer("member/sign.html?do=signRewardList", "{\"title\":\"已连续签到3天\",\"reward_data\":{},"
                + "\"lists\":[{\"from_way_name\":\"每日签到\",\"change_num\":\"10\",\"date_time\":\"08-01\"}]}");
        Activity page = open("sign_detail", null);
        TextView title = page.findViewById(R.id.title);
        waitFor(() -> "已连续签到3天".equals(title.getText().toString()));
        assertEquals("1", server.requests().get(0).param("page"));

        RecyclerView logs = page.findViewById(R.id.login_calender_experience_list);
        layout(logs);
        assertEquals("每日签到", ((TextView) logs.findViewById(R.id.experience_title)).getText().toString());
        assertEquals("+ 10", ((TextView) logs.findViewById(R.id.experience_num)).getText().toString());
    }
}
