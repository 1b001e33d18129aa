package com.allavio.bone.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

/**
 * Job 17, the novice tasks (route task_detail, member/task/main.html?do=detail): the task groups
 * with their progress, the first group with a red dot opened on its tasks.
 */
public class NoviceTasksTest extends HomeJobTestCase {

    @Test
    public void noviceTasksOpenTheGroupWithARedDotOnItsTasks() throws Exception {
        answer("member/task/main.html?do=detail", "{\"task_group\":["
                + "{\"group_id\":\"1\",\"name\":\"认识你的狗窝\",\"finish_num\":\"2\",\"task_num\":\"2\",\"task_list\":[]},"
                + "{\"group_id\":\"2\",\"name\":\"养宠入门\",\"finish_num\":\"0\",\"task_num\":\"1\",\"red_dot\":true,"
                + "\"task_list\":[{\"task_title\":\"添加一只宠物\",\"task_desc\":\"建立宠物档案\",\"task_value\":\"1\",\"current_value\":\"0\"}]}]}");
        Activity activity = open("task_detail", null);
        RecyclerView list = activity.findViewById(R.id.home_novice_manual_activity_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout(list);

        View second = list.getChildAt(1);
        assertEquals("养宠入门（0/1）", ((TextView) second.findViewById(R.id.home_novice_manual_item_header_title)).getText().toString());
        RecyclerView tasks = second.findViewById(R.id.home_novice_manual_item_header_list);
        layout(tasks);
        assertEquals("添加一只宠物", ((TextView) tasks.getChildAt(0).findViewById(R.id.home_novice_manual_item_child_title)).getText().toString());
        // the group without a red dot stays closed
        assertNull(((RecyclerView) list.getChildAt(0).findViewById(R.id.home_novice_manual_item_header_list)).getAdapter());
    }
}
