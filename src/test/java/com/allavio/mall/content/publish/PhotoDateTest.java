package com.allavio.mall.content.publish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.allavio.mall.content.MallContentJobTestCase;
import com.allavio.mall.content.R;
import com.allavio.mall.content.publish.mvp.bean.PublishDateBean;

import org.junit.Test;

import java.util.HashMap;

/**
 * The photo date picker the publish form's date row opens by route circle_publish_select_time:
 * it starts on the date passed and hands the chosen date back.
 */
public class PhotoDateTest extends MallContentJobTestCase {

    @Test
    public void photoDatePickerHandsBackTheDate() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("date", "2020-03-05");
        TimeSelectActivity activity = open("circle_publish_select_time", params);

        activity.findViewById(R.id.content_publish_circle_select_time_enter_btn).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("2020-03-05", shadowOf(activity).getResultIntent().getStringExtra("dateStr"));
        PublishDateBean date = shadowOf(activity).getResultIntent().getParcelableExtra("date");
        assertEquals("2020年3月5日", date.getShowData());
    }
}
