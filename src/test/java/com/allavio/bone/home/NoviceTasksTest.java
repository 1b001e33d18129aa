/*
 * Opens task_detail and play_jmd with canned answers and checks how task groups and course tabs
 * are built. On task_detail the group list is laid out, each header shows the name with finish and
 * task counts, and only the group with red_dot gets an adapter on its inner task list. On play_jmd
 * the menus answer decides the pager. The tests check which page is current, the task tab's badge,
 * the type parameter the embedded task page sends, and that a menu of mode default adds no page.
 */
package com.allavio.bone.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allavio.mall.common.android.adapter.FragmentPagerAdapter;

import org.junit.Test;

/**
 * The novice tasks (route task_detail, member/task/main.html?do=detail): the task groups
 * with their progress, the first group with a red dot opened on its tasks; the how-to-play course
 * (route play_jmd, jmd/main.html?do=top) with its web tab and its task tab.
 */
public class NoviceTasksTest extends HomeJobTestCase {

    @Test
    public void noviceTasksOpenTheGroupWithARedDotOnItsTasks() throws Exception {
        // The second group has red_dot and finish_num 0 of task_num 1, so it is the group expected
        // to be open.
        answer("member/task/main.html?do=detail", "{\"task_group\":["
                + "{\"group_id\":\"1\",\"name\":\"认识你的狗窝\",\"finish_num\":\"2\",\"task_num\":\"2\",\"task_list\":[]},"
                + "{\"group_id\":\"2\",\"name\":\"养宠入门\",\"finish_num\":\"0\",\"task_num\":\"1\",\"red_dot\":true,"
                + "\"task_list\":[{\"task_title\":\"添加一只宠物\",\"task_desc\":\"建立宠物档案\",\"task_value\":\"1\",\"current_value\":\"0\"}]}]}");
        Activity activity = open("task_detail", null);
        RecyclerView list = activity.findViewById(R.id.home_novice_manual_activity_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout(list);

        View second = list.getChildAt(1);
        // The header title is the name followed by finish_num/task_num in full-width parentheses:
        // 养宠入门 with 0 and 1 gives 养宠入门（0/1）.
        assertEquals("养宠入门（0/1）", ((TextView) second.findViewById(R.id.home_novice_manual_item_header_title)).getText().toString());
        RecyclerView tasks = second.findViewById(R.id.home_novice_manual_item_header_list);
        // The inner task list is laid out on its own before its first row is read.
        layout(tasks);
        assertEquals("添加一只宠物", ((TextView) tasks.getChildAt(0).findViewById(R.id.home_novice_manual_item_child_title)).getText().toString());
        // the group without a red dot stays closed
        assertNull(((RecyclerView) list.getChildAt(0).findViewById(R.id.home_novice_manual_item_header_list)).getAdapter());
    }

    @Test
    public void courseOpensOnTheCheckedTaskTabWithItsBadge() throws Exception {
        // The second menu is both checked and marked red_dot, so the pager should open on index 1
        // with the second tab's badge visible.
        answer("jmd/main.html?do=top", "{\"menus\":["
                + "{\"name\":\"玩法\",\"target\":{\"mode\":\"web\",\"param\":\"https://static.example/jmd.html\"}},"
                + "{\"name\":\"新手任务\",\"red_dot\":true,\"checked\":true,\"target\":{\"mode\":\"task_detail\",\"param\":{\"type\":\"course\"}}}]}");
        // The answer for the embedded task page has one group with no tasks.
        answer("member/task/main.html?do=detail", "{\"red_dot\":true,\"task_group\":[{\"group_id\":\"1\",\"name\":\"养宠入门\","
                + "\"finish_num\":\"0\",\"task_num\":\"1\",\"task_list\":[]}]}");
        FragmentActivity activity = open("play_jmd", null);
        ViewPager pager = activity.findViewById(R.id.home_activity_fragment_vp);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_activity_fragment_tab2_badge).getVisibility());

        // The type course from the task_detail target's param object should be sent with the
        // detail request.
        waitFor(() -> server.requests().stream().anyMatch(r -> "member/task/main.html?do=detail".equals(r.key())));
        assertEquals("course", server.requests().stream().filter(r -> "member/task/main.html?do=detail".equals(r.key())).findFirst().get().param("type"));
        // The list lives in the fragment for pager page 1 and is reached through that fragment's
        // view.
        RecyclerView list = ((FragmentPagerAdapter<?>) pager.getAdapter()).getItem(1).getView().findViewById(R.id.home_novice_manual_fragment_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        assertEquals("养宠入门（0/1）", ((TextView) list.getChildAt(0).findViewById(R.id.home_novice_manual_item_header_title)).getText().toString());
    }

    @Test
    public void aCourseTabOfAnotherModeGetsNeitherATabNorAPage() throws Exception {
        // There are three menus, and the middle one has mode default. A pager count of 2 shows
        // that menu gets no page, and the checked task menu, third in the answer, becomes index 1.
        answer("jmd/main.html?do=top", "{\"menus\":["
                + "{\"name\":\"玩法\",\"target\":{\"mode\":\"web\",\"param\":\"https://static.example/jmd.html\"}},"
                + "{\"name\":\"活动\",\"target\":{\"mode\":\"default\",\"param\":\"\"}},"
                + "{\"name\":\"新手任务\",\"checked\":true,\"target\":{\"mode\":\"task_detail\",\"param\":{\"type\":\"course\"}}}]}");
        answer("member/task/main.html?do=detail", "{\"task_group\":[]}");
        FragmentActivity activity = open("play_jmd", null);
        ViewPager pager = activity.findViewById(R.id.home_activity_fragment_vp);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
