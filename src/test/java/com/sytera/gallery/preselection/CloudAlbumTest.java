/*
 * Tests the cloud album, preview and preselection pages under Robolectric with
 * GalleryTestApplication, using the inherited answer, open and waitFor helpers. Each test opens a
 * page by its route, waits until the gallery adapter holds the expected number of items, and reads
 * the counter text or the recorded requests. openPreselection signs in as user 42 and scripts a
 * three-photo list before opening the page. pick lays the list out before each tap so the view
 * holder at the given position exists.
 */
package com.sytera.gallery.preselection;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.allavio.backend.BackendServer;
import com.allavio.mall.common.MallCommonTestCase;
import com.sytera.gallery.GalleryTestApplication;
import com.sytera.gallery.R;
import com.sytera.gallery.utils.GalleryPreviewDataUtils;
import com.sytera.gallery.widget.recycler.GalleryRecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/**
 * The cloud album: route cloud_album (album/main.html?do=cloudAlbum).
 */
@Config(application = GalleryTestApplication.class)
public class CloudAlbumTest extends MallCommonTestCase {

    @Test
    public void cloudAlbumListsThePhotosTheBackendNames() throws Exception {
        answer("album/main.html?do=cloudAlbum", "{\"list\":[{\"src\":\"http://127.0.0.1/a.jpg\",\"size\":\"100x100\"},"
                + "{\"src\":\"http://127.0.0.1/b.jpg\",\"size\":\"100x100\"}]}");
        // The reply lists two photos.
        CloudGalleryActivity activity = open("cloud_album", null);

        GalleryRecyclerView list = activity.findViewById(R.id.gallery_list);
        waitFor(() -> list.getGalleryAdapter().getItemCount() == 2);
        // Item 1 carries the second src, so the photos keep the backend's order.
        assertEquals("http://127.0.0.1/b.jpg", list.getGalleryAdapter().getItem(1).getBean().getUrl());
        BackendServer.Request request = server.requests().get(0);
        // The first request asks for page 1.
        assertEquals("1", request.param("page"));
    }

    @Test
    public void previewOpenedByItsRouteShowsAnEmptyPager() throws Exception {
        // what the preselection page leaves when it closes: no pictures to preview
        GalleryPreviewDataUtils.getInstance().onDestroy();
        GalleryPreviewActivity activity = open("preview_image", null);

        activity.findViewById(R.id.check_view).performClick();
        // With no preview data the counter shows 0 of the default limit 9.
        assertEquals("预览(0/9)", ((TextView) activity.findViewById(R.id.selected_num)).getText().toString());
    }

    @Test
    public void preselectionWithoutMaxCountAllowsNinePicks() throws Exception {
        PreselectionGalleryActivity activity = openPreselection(new HashMap<>());

        // When no maxCount param is given, the limit shown is 9.
        assertEquals("预览(0/9)", ((TextView) activity.findViewById(R.id.pre_num)).getText().toString());
    }

    @Test
    public void preselectionTakesPicksAgainAfterAFullSelectionIsCleared() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("maxCount", "2");
        PreselectionGalleryActivity activity = openPreselection(params);
        GalleryRecyclerView list = activity.findViewById(R.id.gallery_list);
        // Two picks fill the limit of 2 set by maxCount.
        pick(list, 2);
        pick(list, 3);
        activity.findViewById(R.id.common_head_tv_right_button).performClick();
        activity.findViewById(R.id.common_head_tv_right_button).performClick();

        // After the two taps on the header's right button, a third pick is accepted and the
        // counter reads 1 of 2, so the earlier picks no longer count.
        pick(list, 4);
        assertEquals("预览(1/2)", ((TextView) activity.findViewById(R.id.pre_num)).getText().toString());
    }

    private PreselectionGalleryActivity openPreselection(HashMap<String, String> params) throws Exception {
        // The page is opened by signed-in user 42.
        signIn("42");
        answer("album/main.html?do=primaryPhotoList", "{\"list\":[{\"id\":\"1\",\"url\":\"http://127.0.0.1/a.jpg\"},"
                + "{\"id\":\"2\",\"url\":\"http://127.0.0.1/b.jpg\"},{\"id\":\"3\",\"url\":\"http://127.0.0.1/c.jpg\"}]}");
        // The caller's map is changed in place to add album_id 5.
        params.put("album_id", "5");
        PreselectionGalleryActivity activity = open("pre_album", params);
        GalleryRecyclerView list = activity.findViewById(R.id.gallery_list);
        // Three photos in the reply give five adapter items.
        waitFor(() -> list.getGalleryAdapter().getItemCount() == 5);
        return activity;
    }

    private static void pick(GalleryRecyclerView list, int position) {
        // Laying out first makes sure a view holder exists at the position; without it
        // findViewHolderForAdapterPosition could return null.
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.gallery_grid_check_view).performClick();
    }
}
