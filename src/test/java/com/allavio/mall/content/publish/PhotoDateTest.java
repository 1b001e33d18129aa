/*
 * Covers two parts of the publish form. The date picker, reached by route, returns its starting
 * date unchanged when confirmed. The video item, built directly on a plain activity, takes a
 * picked video through a FormObserverable and sends a view change to the observer registered for
 * images. The second test makes Robolectric's media shadow throw for the clip's path, so it checks
 * that failure case.
 */
package com.allavio.mall.content.publish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.allavio.mall.content.MallContentJobTestCase;
import com.allavio.mall.content.R;
import com.allavio.mall.common.upload_news.bean.VideoBean;
import com.allavio.mall.content.publish.dataevent.FormObserverable;
import com.allavio.mall.content.publish.dataevent.NOTIFYCHANGE;
import com.allavio.mall.content.publish.dataevent.Observer;
import com.allavio.mall.content.publish.mvp.bean.PublishDateBean;
import com.allavio.mall.content.publish.widget.bean.PublishItemVideoBean;
import com.allavio.mall.content.publish.widget.view.PublishItemVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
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
        // The date param sets where the picker starts, and nothing changes it before confirming.
        TimeSelectActivity activity = open("circle_publish_select_time", params);

        activity.findViewById(R.id.content_publish_circle_select_time_enter_btn).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the date twice: as a dateStr string and as a PublishDateBean
        // parcelable whose display text is in Chinese form.
        assertEquals("2020-03-05", shadowOf(activity).getResultIntent().getStringExtra("dateStr"));
        PublishDateBean date = shadowOf(activity).getResultIntent().getParcelableExtra("date");
        assertEquals("2020年3月5日", date.getShowData());
    }

    /**
     * A video picked for the publish form whose metadata cannot be read is taken without a crash
     * and hides the form's photo item.
     */
    @Test
    public void unreadableVideoIsTakenAndHidesThePhotos() {
        // Robolectric's MediaMetadataRetriever shadow throws this exception when this path is set
        // as the data source, which simulates unreadable metadata.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource("/sdcard/clip.mp4"), new IllegalArgumentException());
        // The view needs an activity context, and setup() runs that activity through its
        // lifecycle.
        PublishItemVideoView video = new PublishItemVideoView(Robolectric.buildActivity(Activity.class).setup().get());
        video.setPublishItemValue(new PublishItemVideoBean());
        FormObserverable form = new FormObserverable();
        // Links the view to the form, so that setData on the video key reaches it.
        video.registerObserver(form);
        ArrayList<NOTIFYCHANGE> photoChanges = new ArrayList<>();
        // Only notifyViewChange records anything. The test cares only about what the images item
        // is told to do.
        form.registerObserver("images", new Observer() {
            public void notifyFormData(String paramName, Object data) {}
            public void checkDataFail(String paramName, Object data) {}
            public void notifyViewChange(NOTIFYCHANGE change) { photoChanges.add(change); }
        });
        VideoBean picked = new VideoBean();
        picked.mVideoPath = "/sdcard/clip.mp4";

        // Feeds the picked video to the form, so the view tries to read its metadata and hits the
        // shadowed exception.
        form.setData("video", picked);

        // get(0) throws IndexOutOfBoundsException if no change arrived, so the test fails both
        // when nothing is sent and when the first change is not HIDE.
        assertEquals(NOTIFYCHANGE.HIDE, photoChanges.get(0));
    }
}
