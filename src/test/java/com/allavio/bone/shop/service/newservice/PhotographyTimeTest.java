/*
 * Edits a photography service's shooting hours against a fake backend. Submit sends nothing while
 * a time is empty. The end time is picked on a separate time-point page, whose result is delivered
 * back by hand, and then the full hours are saved. last() gives the newest recorded request for a
 * key.
 */
package com.allavio.bone.shop.service.newservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.TimePicker;

import com.allavio.backend.BackendServer;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.ShopJobTestCase;
import com.allavio.bone.shop.service.newservice.activity.PhotographyServiceTimeActivity;
import com.allavio.bone.shop.service.newservice.activity.SelectTimePointActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

/**
 * The photography service's shooting hours (route edit_photography_time,
 * merchant/service/photography.html?do=InitServiceTime): nothing is saved while a time is missing;
 * a time picked on time_point comes back as "HH:mm" and the full hours are saved
 * (?do=saveServiceTime).
 */
public class PhotographyTimeTest extends ShopJobTestCase {

    private BackendServer.Request last(String key) {
        BackendServer.Request found = null;
        for (BackendServer.Request request : server.requests()) {
            if (key.equals(request.key())) {
                found = request;
            }
        }
        return found;
    }

    @Test
    public void hoursAreSavedOnlyOnceEveryTimeIsPicked() throws Exception {
        // The begin time is set and the end time is empty, so the first submit has a missing time.
        answer("merchant/service/photography.html?do=InitServiceTime", "{\"page_title\":\"拍摄时间\",\"begin_time\":\"09:00\","
                + "\"end_time\":\"\",\"interval_time\":\"30\",\"max_stock_num\":\"2\"}");
        answer("merchant/service/photography.html?do=saveServiceTime", "{}");
        HashMap<String, String> params = new HashMap<>();
        params.put("service_id", "31");
        PhotographyServiceTimeActivity activity = open("edit_photography_time", params);
        TextView begin = activity.findViewById(R.id.start_time);
        waitFor(() -> "09:00".equals(begin.getText().toString()));

        // Checked right after the click with no wait; with end_time empty, no save request is
        // sent.
        activity.findViewById(R.id.submit_btn).performClick();
        assertNull(last("merchant/service/photography.html?do=saveServiceTime"));

        activity.findViewById(R.id.end_time_item).performClick();
        Intent pick = shadowOf(app).getNextStartedActivity();
        SelectTimePointActivity picker = Robolectric.buildActivity(SelectTimePointActivity.class, pick).setup().get();
        TimePicker clock = picker.findViewById(R.id.time_picker);
        // An hour of 18 and a minute of 5 come back as "18:05", with the minute zero-padded.
        clock.setCurrentHour(18);
        clock.setCurrentMinute(5);
        picker.findViewById(R.id.time_enter_btn).performClick();
        assertEquals("18:05", shadowOf(picker).getResultIntent().getStringExtra("time"));
        // Robolectric does not carry the picker's result back, so it is delivered to the hours
        // page here and fills end_time.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("18:05", ((TextView) activity.findViewById(R.id.end_time)).getText().toString());

        activity.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> last("merchant/service/photography.html?do=saveServiceTime") != null);
        BackendServer.Request saved = last("merchant/service/photography.html?do=saveServiceTime");
        // Both the loaded begin time and the picked end time go out with the service_id.
        assertEquals("31", saved.param("service_id"));
        assertEquals("09:00", saved.param("begin_time"));
        assertEquals("18:05", saved.param("end_time"));
    }
}
