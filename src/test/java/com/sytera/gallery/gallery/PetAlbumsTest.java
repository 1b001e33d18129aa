/*
 * Tests the pet album screens under Robolectric with GalleryTestApplication, so the common and
 * gallery routes can be opened. Each test uses inherited helpers: it scripts the backend's reply
 * for a request key with answer, opens a route with open, and uses waitFor until the asynchronous
 * load fills the list. It then lays out the list, taps child views and checks one of three things:
 * the recorded requests through lastRequest, the latest dialog through ShadowDialog, or the next
 * activity started from the application. Results depend on child indexes inside the item views, so
 * changing an item layout's child order breaks these lookups.
 */
package com.sytera.gallery.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.backend.BackendServer;
import com.allavio.mall.common.MallCommonTestCase;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.sytera.gallery.GalleryTestApplication;
import com.sytera.gallery.R;
import com.sytera.gallery.album.detail.PetPhotoAlbumDetailActivity;
import com.sytera.gallery.view.ImageEditPositionView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;

/**
 * Pet photo albums: route album_type_list lists the pet's albums by name
 * (album/main.html?do=albumPropList); an album's target, op prop_wear_dialog, shows its details;
 * an album's target, route album_detail, shows its pages (album/main.html?do=albumDetail).
 */
@Config(application = GalleryTestApplication.class)
public class PetAlbumsTest extends MallCommonTestCase {

    @Test
    public void albumListOpensTheAlbumsDetails() throws Exception {
        // One album whose target has mode prop_wear_dialog and carries prop_id p3 in its param.
        answer("album/main.html?do=albumPropList", "{\"wait_equip_album\":[{\"icon\":\"\",\"album_name\":\"春日相册\","
                + "\"target\":{\"mode\":\"prop_wear_dialog\",\"param\":{\"prop_id\":\"p3\",\"id\":\"a1\"}}}]}");
        // The detail reply that the dialog displays, with luck_value 5.
        answer("member/pet/luckValue.html?do=luckPropDetail", "{\"album_name\":\"春日相册\",\"icon\":\"\",\"luck_value\":\"5\",\"desc\":\"春天的照片\"}");
        HashMap<String, String> params = new HashMap<>();
        params.put("pid", "7");
        GalleryListActivity activity = open("album_type_list", params);
        RecyclerView list = activity.findViewById(R.id.can_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The pid given to the route is sent with the album list request.
        assertEquals("7", lastRequest("album/main.html?do=albumPropList").param("pid"));
        // Without measure and layout the RecyclerView creates no child views, and getChildAt(0)
        // would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("春日相册", ((TextView) list.getChildAt(0).findViewById(R.id.gallery_list_item_name)).getText().toString());

        list.getChildAt(0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The detail request takes prop_id from the album target's param and pid from the page's
        // own route params.
        BackendServer.Request detail = lastRequest("member/pet/luckValue.html?do=luckPropDetail");
        assertEquals("p3", detail.param("prop_id"));
        assertEquals("7", detail.param("pid"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("春日相册", ((TextView) dialog.findViewById(R.id.name)).getText().toString());
        // The luck_value "5" from the reply appears in the dialog as "魅力值 +5".
        assertEquals("魅力值 +5", ((TextView) dialog.findViewById(R.id.lucky_star_value)).getText().toString());
    }

    @Test
    public void anAlbumWhoseTargetHasNoParamOpensForTheShownPet() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("pid", "7");
        // The target carries no param, so the pid in the started intent can only come from the pid
        // 7 given to the list page.
        assertEquals("7", tapTheCloudAlbum(params).getStringExtra("pid"));
    }

    @Test
    public void withoutAPidOrPetsAnAlbumStillOpens() throws Exception {
        // With null params the pid extra is null, and getStringExtra would throw on a null intent,
        // so an activity was still started.
        assertNull(tapTheCloudAlbum(null).getStringExtra("pid"));
    }

    /** Opens the album list with one album whose target carries no param, taps it, and gives the started page. */
    private Intent tapTheCloudAlbum(HashMap<String, String> params) throws Exception {
        answer("album/main.html?do=albumPropList", "{\"wait_equip_album\":[{\"icon\":\"\",\"album_name\":\"云相册\","
                + "\"target\":{\"mode\":\"cloud_album\"}}]}");
        GalleryListActivity activity = open("album_type_list", params);
        RecyclerView list = activity.findViewById(R.id.can_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Inherited helper that lays the list out so its child views exist before the tap.
        layout(list);

        list.getChildAt(0).performClick();
        // The first activity started from the application after the tap, or null if nothing was
        // started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void albumDetailShowsThePagesAndAnEmptySlotOpensThePreselection() throws Exception {
        // One page with two areas: the first area holds a photo, and the second, with sort_index
        // 2, is empty.
        answer("album/main.html?do=albumDetail", "{\"is_self\":true,\"is_preview\":\"0\",\"album_name\":\"春日相册\","
                + "\"page_list\":[{\"page_name\":\"第一页\",\"page_id\":\"9\",\"page_type\":\"1\",\"img\":{\"w\":1080,\"h\":1080},"
                + "\"areas\":[{\"sx\":0,\"sy\":0,\"ex\":540,\"ey\":540,\"sort_index\":\"1\",\"photo\":{\"url\":\"p/1.jpg\","
                + "\"scale_img\":\"http://127.0.0.1/1.jpg\",\"w\":540,\"h\":540}},{\"sx\":540,\"sy\":540,\"ex\":1080,\"ey\":1080,\"sort_index\":\"2\"}]}]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("album_id", "a1");
        params.put("pid", "7");
        PetPhotoAlbumDetailActivity activity = open("album_detail", params);
        ZLVerticalListView list = activity.findViewById(R.id.recyclerView);
        // This single page gives two adapter items: child 0 holds the page's image views, and
        // child 1 holds the text with the page name.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The album_id route param is forwarded to the detail request.
        assertEquals("a1", lastRequest("album/main.html?do=albumDetail").param("album_id"));
        assertEquals("春日相册", ((TextView) activity.findViewById(R.id.titleView)).getText().toString());
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("第一页", ((TextView) list.getChildAt(1).findViewById(R.id.textView)).getText().toString());
        // Child 2 of the page view is the first area's photo view.
        ImageEditPositionView photo = (ImageEditPositionView) ((ViewGroup) list.getChildAt(0)).getChildAt(2);
        // The view loads the photo's scale_img, not its relative url.
        assertEquals("http://127.0.0.1/1.jpg", photo.getEPetImage().getUrl());

        ((ViewGroup) list.getChildAt(0)).getChildAt(3).performClick();
        // Tapping child 3, the empty slot, starts the preselection page for album a1 with maxCount
        // "1", passed as a string.
        Intent preselection = shadowOf(app).getNextStartedActivity();
        assertEquals("a1", preselection.getStringExtra("album_id"));
        assertEquals("1", preselection.getStringExtra("maxCount"));
    }

    @Test
    public void aPageWithoutPhotoSlotsStillShowsTheAlbum() throws Exception {
        // A cover page with no areas key, followed by a page with one area.
        answer("album/main.html?do=albumDetail", "{\"is_self\":true,\"is_preview\":\"0\",\"album_name\":\"春日相册\",\"page_list\":["
                + "{\"page_name\":\"封面\",\"img\":{\"w\":1080,\"h\":1080}},"
                + "{\"page_name\":\"第一页\",\"img\":{\"w\":1080,\"h\":1080},\"areas\":[{\"sx\":0,\"sy\":0,\"ex\":540,\"ey\":540}]}]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("album_id", "a1");
        PetPhotoAlbumDetailActivity activity = open("album_detail", params);
        ZLVerticalListView list = activity.findViewById(R.id.recyclerView);
        // Four items for two pages means the cover without areas is still listed; if it were
        // dropped, waitFor would not see this count.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void aVisitorCanNeitherSaveNorRenameNorFillTheAlbum() throws Exception {
        // is_self false marks the viewer as someone other than the album's owner.
        answer("album/main.html?do=albumDetail", "{\"is_self\":false,\"is_preview\":\"0\",\"album_name\":\"春日相册\","
                + "\"page_list\":[{\"page_name\":\"第一页\",\"img\":{\"w\":1080,\"h\":1080},\"areas\":[{\"sx\":0,\"sy\":0,\"ex\":540,\"ey\":540}]}]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("album_id", "a1");
        PetPhotoAlbumDetailActivity activity = open("album_detail", params);
        ZLVerticalListView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        // The save button and the title's icon are both hidden for such a viewer.
        assertEquals(View.GONE, activity.findViewById(R.id.saveButton).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.titleView_icon_view).getVisibility());

        ((ViewGroup) list.getChildAt(0)).getChildAt(2).performClick();
        // Tapping the slot starts no activity, so the visitor cannot reach the preselection page.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Scans every recorded request and keeps the last one whose key matches, so the newest request
     * wins; it returns null when none matches.
     */
    private BackendServer.Request lastRequest(String key) {
        BackendServer.Request found = null;
        for (BackendServer.Request request : server.requests()) {
            if (key.equals(request.key())) {
                found = request;
            }
        }
        return found;
    }
}
