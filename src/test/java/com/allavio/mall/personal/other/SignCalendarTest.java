/*
 * Drives the sign-in calendar page, opened through the sign_detail route, against JSON answers
 * queued on the test server that PersonalJobTestCase provides. Each test signs in as member 7,
 * queues answers keyed by request path, opens the page, then polls with waitFor until the
 * asynchronous load shows in the views or in server.requests(). Month pages are read from the
 * LoginCalendarAdapter: the tests treat its last item as the month shown on opening and the one
 * before it as the previous month. Day cells are reached through the day helper, which walks a
 * month page's week rows.
 */
package com.allavio.mall.personal.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.util.calendar.bean.CalendarMonthBean;
import com.allavio.mall.personal.PersonalJobTestCase;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.other.adapter.LoginCalendarAdapter;
import com.allavio.mall.personal.widget.LoginCalendarFLayout;

import org.junit.Test;

import java.time.LocalDate;

/**
 * The sign-in calendar (route sign_detail) shows the reward page's title and the
 * experience each sign-in earned; the month shown on opening is asked and today's tap opens today's
 * target; another month shows its signed days.
 */
public class SignCalendarTest extends PersonalJobTestCase {

    @Test
    public void calendarShowsTitleAndEarnedExperience() throws Exception {
        signIn("7");
        // The answer is queued before the page opens so the first reward-list request finds it;
        // its single lists entry becomes the one row of the experience list.
        answer("member/sign.html?do=signRewardList", "{\"title\":\"已连续签到3天\",\"reward_data\":{},"
                + "\"lists\":[{\"from_way_name\":\"每日签到\",\"change_num\":\"10\",\"date_time\":\"08-01\"}]}");
        Activity page = open("sign_detail", null);
        TextView title = page.findViewById(R.id.title);
        // The title is filled in only after the reward list arrives, so the test polls instead of
        // reading it at once.
        waitFor(() -> "已连续签到3天".equals(title.getText().toString()));
        // The first recorded request is the reward list, and it asks for page 1.
        assertEquals("1", server.requests().get(0).param("page"));

        RecyclerView logs = page.findViewById(R.id.login_calender_experience_list);
        // Laying out the RecyclerView creates its rows; before that, findViewById inside the list
        // finds none of the row views.
        layout(logs);
        assertEquals("每日签到", ((TextView) logs.findViewById(R.id.experience_title)).getText().toString());
        // A change_num of 10 is shown with a plus sign and a space in front.
        assertEquals("+ 10", ((TextView) logs.findViewById(R.id.experience_num)).getText().toString());
    }

    @Test
    public void aRewardPageWithoutRewardDataShowsItsTitle() throws Exception {
        signIn("7");
        // The body carries only a title, with no reward_data and no lists, and the page must still
        // show that title.
        answer("member/sign.html?do=signRewardList", "{\"title\":\"已连续签到3天\"}");
        Activity page = open("sign_detail", null);
        TextView title = page.findViewById(R.id.title);
        waitFor(() -> "已连续签到3天".equals(title.getText().toString()));
    }

    @Test
    public void thePreviousMonthShowsItsSignedDays() throws Exception {
        signIn("7");
        Activity page = open("sign_detail", null);
        RecyclerView months = page.findViewById(R.id.login_calender_list);
        LoginCalendarAdapter adapter = (LoginCalendarAdapter) months.getAdapter();
        // Item count minus 2 is the month before the last one, the page the left switch moves to.
        int previous = adapter.getItemCount() - 2;
        CalendarMonthBean month = adapter.getData().get(previous);
        // Takes the date string of week row 1, cell 3 of that month, so the answer marks exactly
        // that cell as signed.
        String signed = month.getCalendarWeeks().get(1).getCalendays().get(3).getDateStr();
        answer("member/sign.html", "{\"sign_date\":[{\"date\":\"" + signed + "\"}],\"today_target\":{}}");

        page.findViewById(R.id.month_switch_left_btn).performClick();
        // The month request is matched by a month parameter equal to the bean's getDate(), showing
        // that switching asks for the month moved to.
        waitFor(() -> server.requests().stream().anyMatch(r -> "member/sign.html".equals(r.key()) && month.getDate().equals(r.param("month"))));
        // The header is the bean's year and month put into this pattern.
        assertEquals(String.format("%s年%s月", month.getYear(), month.getMonth()),
                ((TextView) page.findViewById(R.id.month_switch_month)).getText().toString());
        layout(months);
        // Layout is redone on each poll so the view holder shows the signed days once the answer
        // has been applied.
        waitFor(() -> {
            layout(months);
            return day(months.findViewHolderForAdapterPosition(previous).itemView, 1, 3).isSelected();
        });
        // The neighbouring cell 4 stays unselected, so only the date in the answer is marked.
        assertFalse(day(months.findViewHolderForAdapterPosition(previous).itemView, 1, 4).isSelected());
    }

    @Test
    public void theShownMonthIsAskedOnOpeningAndTodayOpensItsTarget() throws Exception {
        signIn("7");
        // Today's ISO date string serves both as the signed date in the answer and as the source
        // of the expected month.
        String today = LocalDate.now().toString();
        answer("member/sign.html?do=signRewardList", "{\"reward_data\":{}}");
        answer("member/sign.html", "{\"sign_date\":[{\"date\":\"" + today + "\"}],\"today_target\":{\"mode\":\"experience_detail\"}}");
        Activity page = open("sign_detail", null);
        waitFor(() -> server.requests().stream().anyMatch(r -> "member/sign.html".equals(r.key())));
        // The first seven characters of the ISO date are its year and month, which is the month
        // parameter sent on opening.
        assertEquals(today.substring(0, 7), server.requests().stream().filter(r -> "member/sign.html".equals(r.key())).findFirst().get().param("month"));

        RecyclerView months = page.findViewById(R.id.login_calender_list);
        // The last adapter item is the month shown on opening.
        int shown = months.getAdapter().getItemCount() - 1;
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        // the calendar's weeks start on Sunday
        int cell = first.getDayOfWeek().getValue() % 7 + LocalDate.now().getDayOfMonth() - 1;
        waitFor(() -> {
            layout(months);
            return day(months.findViewHolderForAdapterPosition(shown).itemView, cell / 7, cell % 7).isSelected();
        });
        // Tapping today's cell follows the answer's today_target, whose mode experience_detail
        // starts ExperienceActivity.
        day(months.findViewHolderForAdapterPosition(shown).itemView, cell / 7, cell % 7).performClick();
        assertEquals(ExperienceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The day cell of the month page: the week's row, the day's cell, its calendar item.
     */
    private static LoginCalendarFLayout day(View monthPage, int week, int day) {
        // ll_addWeek holds one child per week row, and each row holds one child per day.
        ViewGroup weeks = monthPage.findViewById(R.id.ll_addWeek);
        ViewGroup cell = (ViewGroup) ((ViewGroup) weeks.getChildAt(week)).getChildAt(day);
        // Child 1 of the cell is the calendar item, so this lookup depends on the cell layout
        // keeping that child order.
        return (LoginCalendarFLayout) cell.getChildAt(1);
    }
}
