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
 * The foster calendar of the checkout (job 60, route shop_foster_pet_calendar,
 * order/foster.html?do=getStock): two days tapped in a month mark check-in and check-out, and the
 * confirm button sets that range (?do=setDate).
 */
public class BookingCalendarTest extends ShopJobTestCase {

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
        ViewGroup weeks = month.findViewById(R.id.ll_addWeek);
        return (ViewGroup) ((ViewGroup) ((ViewGroup) weeks.getChildAt(week)).getChildAt(day)).getChildAt(1);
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
        ViewGroup checkIn = day(month, 1, 0);
        ViewGroup checkOut = day(month, 2, 0);
        checkIn.performClick();
        checkOut.performClick();
        waitFor(() -> "入住".equals(((TextView) day(months.getLayoutManager().findViewByPosition(1), 1, 0).getChildAt(1)).getText().toString()));
        assertEquals("离店", ((TextView) day(months.getLayoutManager().findViewByPosition(1), 2, 0).getChildAt(1)).getText().toString());

        activity.findViewById(R.id.shop_order_foster_pet_calendar_enter_btn).performClick();
        waitFor(() -> last("order/foster.html?do=setDate") != null);
        YearMonth next = YearMonth.now().plusMonths(1);
        String prefix = String.format("%d-%02d-", next.getYear(), next.getMonthValue());
        assertEquals(prefix + String.format("%02d", Integer.parseInt(((TextView) checkIn.getChildAt(0)).getText().toString())),
                last("order/foster.html?do=setDate").param("begin_date"));
        assertEquals(prefix + String.format("%02d", Integer.parseInt(((TextView) checkOut.getChildAt(0)).getText().toString())),
                last("order/foster.html?do=setDate").param("end_date"));
        assertEquals("31", last("order/foster.html?do=setDate").param("service_id"));
    }
}
