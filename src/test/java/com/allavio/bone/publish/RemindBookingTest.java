/*
 * Tests the add-reminder and add-booking pages and the reminder card. Both pages load the same
 * two-entry icon list. Pressing add finishes the page at once and puts the chosen type in the
 * result intent under "tip" or "booking". The booking page stays open until an amount is typed,
 * and it shows a saved booking held by BookingDataUtils when the list comes back empty.
 * BookingDataUtils is a singleton, so the test that fills it clears it in a finally block.
 */
package com.allavio.bone.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.allavio.bone.publish.ui.widget.dialog.bean.IconBean;
import com.allavio.bone.publish.ui.widget.main.PublishContentTipView;
import com.allavio.bone.publish.ui.widget.main.bean.content.PublishContentBookingBean;
import com.allavio.bone.publish.ui.widget.main.bean.content.PublishContentTipBean;
import com.allavio.bone.publish.utils.BookingDataUtils;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.util.util.DateUtils;

import org.junit.Test;

/**
 * Reminder and bookkeeping posts (routes publish_add_tip, publish_add_booking): the page
 * loads its types, and "添加" hands the choice back to the publisher.
 */
public class RemindBookingTest extends PublishJobTestCase {
    /**
     * A JSON fragment without braces, spliced into the answers. deworm repeats every 3 months and
     * 0 days, bath every 7 days and 0 months.
     */
    private static final String ICONS = "\"icon_list\":[{\"icon\":\"\",\"label\":\"驱虫\",\"value\":\"deworm\","
            + "\"remind_interval_day\":\"0\",\"remind_interval_month\":\"3\"},{\"icon\":\"\",\"label\":\"洗澡\","
            + "\"value\":\"bath\",\"remind_interval_day\":\"7\",\"remind_interval_month\":\"0\"}]";

    @Test
    public void addReminder() throws Exception {
        // The reminder page's answer also carries the SMS count; the booking answers leave it out.
        answer("circleV3/article.html?do=iconList", "{\"sms_object\":{\"sum_num\":\"5\"}," + ICONS + "}");
        AddTipActivity activity = open("publish_add_tip", null);
        RecyclerView list = activity.findViewById(R.id.type_list);
        // Count 2 means both icons were parsed and bound.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The icon list is requested with article_type remind.
        assertEquals("remind", lastRequest("circleV3/article.html?do=iconList").param("article_type"));

        // No type is tapped, so the first icon, deworm, is the one handed back.
        activity.findViewById(R.id.add_btn).performClick();

        // Add finishes synchronously; no wait is needed.
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        PublishContentTipBean tip = result.getParcelableExtra("tip");
        assertEquals("deworm", tip.getIconBean().getValue());
        // Taken from deworm's remind_interval_month, "3".
        assertEquals("3", tip.getIntervalMonth());
        // With no date picked, the time is today's date.
        assertEquals(DateUtils.getCurrentDate(), tip.getTime());
    }

    @Test
    public void addBookingNeedsAnAmount() throws Exception {
        answer("circleV3/article.html?do=iconList", "{" + ICONS + "}");
        AddBookingActivity activity = open("publish_add_booking", null);
        RecyclerView list = activity.findViewById(R.id.type_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        activity.findViewById(R.id.add_btn).performClick();
        // Without an amount the click must not finish the page.
        assertFalse("no amount yet: the page stays", activity.isFinishing());

        ((EpetEditText) activity.findViewById(R.id.money)).setText("12.5");
        activity.findViewById(R.id.add_btn).performClick();

        assertTrue(activity.isFinishing());
        PublishContentBookingBean booking = shadowOf(activity).getResultIntent().getParcelableExtra("booking");
        // The amount is kept as the typed text.
        assertEquals("12.5", booking.getMoney());
        assertEquals(DateUtils.getCurrentDate(), booking.getTime());
    }

    @Test
    public void savedBookingShowsWhenNoTypesCome() throws Exception {
        IconBean bath = new IconBean(JSON.parseObject("{\"label\":\"洗澡\",\"value\":\"bath\"}"));
        // A saved booking of 30 for bath, put into the singleton before the page opens.
        BookingDataUtils.getInstance().bindData(new PublishContentBookingBean(bath, "30", DateUtils.getCurrentDate()));
        try {
            // An empty icon list, so the only data the page has is the saved booking.
            answer("circleV3/article.html?do=iconList", "{\"icon_list\":[]}");
            AddBookingActivity activity = open("publish_add_booking", null);
            EpetEditText money = activity.findViewById(R.id.money);
            waitFor(() -> "30".equals(money.getText().toString()));
        } finally {
            // Clears the singleton even when the wait above throws, so later tests start empty.
            BookingDataUtils.getInstance().onDestroy();
        }
    }

    @Test
    public void reminderDueTodayShowsToday() {
        IconBean deworm = new IconBean(JSON.parseObject("{\"label\":\"驱虫\",\"value\":\"deworm\"}"));
        PublishContentTipBean tip = new PublishContentTipBean();
        tip.setIconBean(deworm);
        // Today's date with 0 months and 0 days gives a due date of today.
        tip.setTime(DateUtils.getCurrentDate());
        tip.setIntervalMonth("0");
        tip.setIntervalDay("0");
        PublishContentTipView card = new PublishContentTipView(app);
        card.notifyFormData(tip);
        assertEquals("今天", ((TextView) card.findViewById(R.id.day)).getText().toString());
    }
}
