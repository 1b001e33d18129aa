/*
 * Drives three booking calendars against a fake backend: each test queues answers by request key,
 * opens a page by route, taps day cells of the month pager and then checks what the page sent. The
 * private helpers find a cell either by its place in the grid or by its label. last() returns the
 * newest recorded request for a key, so the waits poll it until the expected call appears. Many
 * checks look the month page up again inside each poll instead of holding on to it.
 */
package com.allavio.bone.shop.order;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.backend.BackendServer;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.ShopJobTestCase;

import org.junit.Test;

import java.time.YearMonth;
import java.util.HashMap;

/**
 * The calendars of the checkout. Foster (route shop_foster_pet_calendar,
 * order/foster.html?do=getStock): two days tapped in a month mark check-in and check-out, and the
 * confirm button sets that range (?do=setDate). Travel (shop_travel_calendar,
 * order/travel.html?do=getStock): a day with a departure shows its price, a tap asks for its stock
 * and confirm sets it. Home visit (shop_the_door_calendar, order/homeFeed.html?do=DateInit): two
 * tapped days count the visits and confirm sets the range.
 */
public class BookingCalendarTest extends ShopJobTestCase {

    /**
     * Scans every recorded request and keeps the last one whose key matches. It returns the newest
     * call for that key, or null before any was made.
     */
    private BackendServer.Request last(String key) {
        BackendServer.Request found = null;
        for (BackendServer.Request request : server.requests()) {
            if (key.equals(request.key())) {
                found = request;
            }
        }
        return found;
    }

    /** The day view of a cell of the month page: week row, then day in the week. */
    private static ViewGroup day(View month, int week, int day) {
        // Each child of ll_addWeek is a week row, each child of a row is a day cell, and the day
        // view is child 1 of the cell. If an index is past the grid, getChildAt returns null and
        // the chained call then throws a NullPointerException.
        ViewGroup weeks = month.findViewById(R.id.ll_addWeek);
        return (ViewGroup) ((ViewGroup) ((ViewGroup) weeks.getChildAt(week)).getChildAt(day)).getChildAt(1);
    }

    /** The day view of the month page whose text (child textIndex of the day view) is this day. */
    private static ViewGroup day(View month, String text, int textIndex) {
        // Walks all 42 cells (6 rows of 7) in row order and returns the first one whose label
        // matches. Hidden labels are skipped, so an invisible cell with the same text never
        // matches. With no match it returns null, and a caller that clicks the result then fails.
        for (int week = 0; week < 6; week++) {
            for (int d = 0; d < 7; d++) {
                TextView label = (TextView) day(month, week, d).getChildAt(textIndex);
                if (text.equals(label.getText().toString()) && label.getVisibility() == View.VISIBLE) {
                    return day(month, week, d);
                }
            }
        }
        return null;
    }

    /** Lays the pager out on its second page (next month: every day of it is still ahead). */
    private static View nextMonth(RecyclerView months) {
        // Scrolling alone does not attach the page; the layout pass is what lets
        // findViewByPosition(1) return it instead of null. Callers call this again on each poll,
        // so they get the page as it is currently bound.
        months.scrollToPosition(1);
        layout(months);
        return months.getLayoutManager().findViewByPosition(1);
    }

    @Test
    public void twoTappedDaysAreTheStayThatIsSet() throws Exception {
        answer("order/foster.html?do=getStock", "{}");
        answer("order/foster.html?do=setDate", "{}");
        HashMap<String, String> params = new HashMap<>();
        params.put("service_id", "31");
        FosterPetCalendarActivity activity = open("shop_foster_pet_calendar", params);
        waitFor(() -> last("order/foster.html?do=getStock") != null);
        assertEquals("31", last("order/foster.html?do=getStock").param("service_id"));

        // next month: every day of it is still ahead
        RecyclerView months = activity.findViewById(R.id.shop_order_foster_calender_list);
        months.scrollToPosition(1);
        layout(months);
        View month = months.getLayoutManager().findViewByPosition(1);
        // The cells at row 1 and row 2, column 0, are a week apart. The earlier tap becomes
        // check-in and the later one check-out. Their day numbers are read from the cells below
        // rather than assumed.
        ViewGroup checkIn = day(month, 1, 0);
        ViewGroup checkOut = day(month, 2, 0);
        checkIn.performClick();
        checkOut.performClick();
        // Child 1 of each tapped cell turns into the check-in or check-out label once both taps
        // are handled.
        waitFor(() -> "入住".equals(((TextView) day(months.getLayoutManager().findViewByPosition(1), 1, 0).getChildAt(1)).getText().toString()));
        assertEquals("离店", ((TextView) day(months.getLayoutManager().findViewByPosition(1), 2, 0).getChildAt(1)).getText().toString());

        activity.findViewById(R.id.shop_order_foster_pet_calendar_enter_btn).performClick();
        waitFor(() -> last("order/foster.html?do=setDate") != null);
        // The expected dates come from the clock at test time: next month plus each tapped cell's
        // day label, zero-padded. With next month 7 of year Y and a label of 5, begin_date must be
        // Y-07-05.
        YearMonth next = YearMonth.now().plusMonths(1);
        String prefix = String.format("%d-%02d-", next.getYear(), next.getMonthValue());
        assertEquals(prefix + String.format("%02d", Integer.parseInt(((TextView) checkIn.getChildAt(0)).getText().toString())),
                last("order/foster.html?do=setDate").param("begin_date"));
        assertEquals(prefix + String.format("%02d", Integer.parseInt(((TextView) checkOut.getChildAt(0)).getText().toString())),
                last("order/foster.html?do=setDate").param("end_date"));
        assertEquals("31", last("order/foster.html?do=setDate").param("service_id"));
    }

    @Test
    public void travelAndHomeVisitDaysPickedAreSet() throws Exception {
        YearMonth next = YearMonth.now().plusMonths(1);
        String month = String.format("%d-%02d", next.getYear(), next.getMonthValue());
        // The stock answer puts one departure, sku 5 at price 99, on the 15th of next month.
        answer("order/travel.html?do=getStock", "{\"selected_month\":\"" + month + "\",\"traffic_mode_option\":{\"type\":1,"
                + "\"default_traffic_mode\":1},\"sku_info\":[{\"date\":\"" + month + "-15\",\"sku_id\":5,\"price\":\"99\","
                + "\"left_num\":\"3\"}],\"buy_num_options\":[{\"item_name\":\"成人\",\"default_buy_num\":1,\"field_name\":\"buy_normal_num\"}]}");
        answer("order/travel.html?do=setDate", "{}");
        HashMap<String, String> params = new HashMap<>();
        params.put("service_id", "41");
        TravelCalendarActivity travel = open("shop_travel_calendar", params);
        RecyclerView travelMonths = travel.findViewById(R.id.shop_order_travel_calender_list);
        // Travel cells hold the day number at child 1 and the price at child 2. Once the 15th
        // shows the price, the stock answer has reached next month's page.
        waitFor(() -> "￥99".equals(((TextView) day(nextMonth(travelMonths), "15", 1).getChildAt(2)).getText().toString()));
        day(nextMonth(travelMonths), "15", 1).performClick();
        // Opening the page already made a getStock call, so the wait is for the newest one to
        // carry sku_id 5. That request is the one the tap on the 15th sends.
        waitFor(() -> "5".equals(last("order/travel.html?do=getStock").param("sku_id")));
        assertEquals("change_date", last("order/travel.html?do=getStock").param("action_type"));
        travel.findViewById(R.id.shop_order_travel_calendar_enter_btn).performClick();
        waitFor(() -> last("order/travel.html?do=setDate") != null);
        assertEquals("5", last("order/travel.html?do=setDate").param("sku_id"));
        assertEquals(month, last("order/travel.html?do=setDate").param("month"));
        assertEquals("41", last("order/travel.html?do=setDate").param("service_id"));

        answer("order/homeFeed.html?do=DateInit", "{\"selected_month\":\"" + month + "\",\"service_times\":\"\"}");
        answer("order/homeFeed.html?do=setDate", "{}");
        TheDoorCalendarActivity visit = open("shop_the_door_calendar", params);
        waitFor(() -> last("order/homeFeed.html?do=DateInit") != null);
        RecyclerView visitMonths = visit.findViewById(R.id.shop_order_the_door_calender_list);
        // Home-visit cells hold the day number at child 0. Tapping the 10th and then the 12th
        // picks an inclusive range, so the count is 3: the 10th, 11th and 12th.
        day(nextMonth(visitMonths), "10", 0).performClick();
        day(nextMonth(visitMonths), "12", 0).performClick();
        TextView count = visit.findViewById(R.id.shop_order_the_door_calender_count);
        assertEquals("3", count.getText().toString());
        visit.findViewById(R.id.shop_order_the_door_calendar_enter_btn).performClick();
        waitFor(() -> last("order/homeFeed.html?do=setDate") != null);
        assertEquals(month + "-10", last("order/homeFeed.html?do=setDate").param("begin_date"));
        assertEquals(month + "-12", last("order/homeFeed.html?do=setDate").param("end_date"));
        assertEquals("3", last("order/homeFeed.html?do=setDate").param("service_times"));
    }
}
