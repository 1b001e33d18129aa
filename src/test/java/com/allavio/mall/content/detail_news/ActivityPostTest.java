/*
 * Opens route activity_detail for post 5 with a canned activityDetail answer. It checks that the
 * request carried the aid, and that the activity's title, its address and a picture list with one
 * entry per element of pics appear.
 */
package com.allavio.mall.content.detail_news;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.content.MallContentJobTestCase;
import com.allavio.mall.content.R;

import org.junit.Test;

import java.util.HashMap;

/**
 * An activity post: route activity_detail shows the activity and its pictures from
 * circleV3/article.html?do=activityDetail.
 */
public class ActivityPostTest extends MallContentJobTestCase {

    @Test
    public void activityDetailShowsTheActivityAndItsPictures() throws Exception {
        // Two entries in pics, so the picture list below must end with exactly two items.
        answer("circleV3/article.html?do=activityDetail", "{\"activity_info\":{\"activity_title\":\"Cat picnic\",\"activity_time\":\"May 1\","
                + "\"address\":\"East Lake\",\"activity_desc\":\"Bring a blanket\"},"
                + "\"pics\":[{\"aid\":\"7\",\"pic\":{\"img_url\":\"https://img.example/1.png\"}},{\"aid\":\"8\",\"pic\":{\"img_url\":\"https://img.example/2.png\"}}]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", "5");
        CircleDetailActiveActivity activity = open("activity_detail", params);

        TextView title = activity.findViewById(R.id.cdn_active_title_view_title);
        // The title is filled in once the asynchronous detail answer arrives. The wait doubles as
        // the point after which the other fields are set.
        waitFor(() -> "Cat picnic".equals(title.getText().toString()));
        assertEquals("5", server.requests().get(0).param("aid"));
        // The address row reuses a shared title-content layout, so its text is found inside that
        // row's view.
        TextView address = activity.findViewById(R.id.cdn_active_title_view_address).findViewById(R.id.cdn_active_title_content);
        assertEquals("East Lake", address.getText().toString());
        RecyclerView pictures = activity.findViewById(R.id.cdn_active_title_view_image_list);
        waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 2);
    }
}
