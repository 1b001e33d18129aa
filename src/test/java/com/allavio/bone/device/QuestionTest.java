/*
 * One test loads a single FAQ group with two folded questions and checks which answer is open
 * before and after a tap. Three private helpers serve it: layout forces a measure and layout pass
 * so holders exist, text reads a view's text, and answer reads the answer view's visibility.
 * layout runs again after the tap, so the rows read afterwards show its effect.
 */
package com.allavio.bone.device;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.device.activity.QuestionActivity;

import org.junit.Test;

/**
 * The FAQ: route device_fqa lists each group of jjdDevice/faq.html as its title followed by
 * its questions; with all folded the first question opens, and tapping another moves the opening.
 */
public class QuestionTest extends DeviceJobTestCase {

    @Test
    public void faqShowsGroupsAndOpensOneQuestionAtATime() throws Exception {
        answer("jjdDevice/faq.html", "{\"list\":[{\"cate_name\":\"配网\",\"list\":["
                + "{\"question\":\"连不上Wi-Fi？\",\"is_fold\":true,\"answer\":[]},"
                + "{\"question\":\"指示灯不亮？\",\"is_fold\":true,\"answer\":[]}]}]}");
        // The route takes no parameters, yet the page sends group=1 with the FAQ request.
        QuestionActivity page = open("device_fqa", null);

        RecyclerView list = page.findViewById(R.id.device_standard_list);
        // The adapter is awaited at four rows. The group title is row 0 and the questions are rows
        // 1 and 2.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("1", request("jjdDevice/faq.html").param("group"));
        layout(list);
        assertEquals("配网", text(list, 0, R.id.device_question_title));
        assertEquals("连不上Wi-Fi？", text(list, 1, R.id.device_question_list_item_name));
        // Both questions arrive folded, yet the first one is shown open.
        assertEquals(View.VISIBLE, answer(list, 1));
        assertEquals(View.GONE, answer(list, 2));

        // The tap goes to the row's dedicated click view, not to the whole row.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.device_question_list_item_click).performClick();
        layout(list);
        // Only one answer is open at a time, so opening the second folds the first.
        assertEquals(View.GONE, answer(list, 1));
        assertEquals(View.VISIBLE, answer(list, 2));
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Returns a View visibility constant; the test expects VISIBLE or GONE.
     */
    private static int answer(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.device_question_list_item_answer).getVisibility();
    }
}
