package com.allavio.bone.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.backend.BackendServer;

import org.junit.Test;

import java.util.HashMap;

/**
 * Job 18, another user's album list (route my_album_list, album/main.html?do=index): the albums
 * with their photo counts.
 */
public class AlbumListTest extends HomeJobTestCase {

    @Test
    public void albumListShowsTheUsersAlbumsWithTheirPhotoCounts() throws Exception {
        answer("album/main.html?do=index", "{\"is_self\":false,\"album_list\":[{\"album_name\":\"小黑的夏天\","
                + "\"photo_num\":\"3\",\"max_photo_num\":\"9\"}]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", "55");
        Activity activity = open("my_album_list", params);
        RecyclerView list = activity.findViewById(R.id.personal_home_gallery_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        layout(list);

        assertEquals("小黑的夏天 3/9", ((TextView) list.getChildAt(0).findViewById(R.id.ph_gallery_item_name)).getText().toString());
        BackendServer.Request request = server.requests().get(0);
        assertEquals("55", request.param("uid"));
        assertEquals("0", request.param("pid"));
    }
}
