/*
 * Drives two routes of another user's home through HomeJobTestCase. Most tests register canned
 * backend answers, open a route with a uid, wait for the screen's RecyclerView to fill and lay it
 * out, then check the text shown and the parameters of the first recorded request. The year-picker
 * test instead clicks the filter view, cancels the dialog it opens, and calls show on that same
 * dialog again. The last test opens a route with no params and expects the activity to finish
 * before any request is sent. The private shows helper searches a view tree for an exact text
 * match.
 */
package com.allavio.bone.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.allavio.backend.BackendServer;
import com.allavio.bone.home.bean.filter.FilterYearBean;
import com.allavio.bone.home.view.filter.FDDatePickerDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;

/**
 * Another user's album list (route my_album_list, album/main.html?do=index): the albums
 * with their photo counts; their post list (route article_list, circleV3/user.html?do=list): the
 * posts of the timeline, whose year picker (circleV3/user.html?do=SearchParams) can be shown again
 * once closed; opened without a user it closes.
 */
public class AlbumListTest extends HomeJobTestCase {

    @Test
    public void albumListShowsTheUsersAlbumsWithTheirPhotoCounts() throws Exception {
        // The data holds one album with photo_num 3 and max_photo_num 9, and the envelope that
        // answer adds makes it page one of one, so the list has a single row.
        answer("album/main.html?do=index", "{\"is_self\":false,\"album_list\":[{\"album_name\":\"小黑的夏天\","
                + "\"photo_num\":\"3\",\"max_photo_num\":\"9\"}]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", "55");
        Activity activity = open("my_album_list", params);
        RecyclerView list = activity.findViewById(R.id.personal_home_gallery_list);
        // Both checks are needed: the adapter can be null until the data arrives, and the count of
        // one is the single album in the answer.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Rows become child views only once the list is laid out, so getChildAt(0) below depends
        // on this call.
        layout(list);

        // The row text is name, a space, photo_num, a slash and max_photo_num: 小黑的夏天 with 3 and 9
        // gives "小黑的夏天 3/9".
        assertEquals("小黑的夏天 3/9", ((TextView) list.getChildAt(0).findViewById(R.id.ph_gallery_item_name)).getText().toString());
        // get(0) expects the album request to be the first one the screen sends; pid is expected
        // as 0 even though the route was given no pid.
        BackendServer.Request request = server.requests().get(0);
        assertEquals("55", request.param("uid"));
        assertEquals("0", request.param("pid"));
    }

    @Test
    public void postListShowsTheUsersPosts() throws Exception {
        // The answer nests a post of type 3001 inside a day group of type 3005 with days 06-01,
        // and only the inner text is asserted, wherever it appears in the list.
        answer("circleV3/user.html?do=list", "{\"list\":[{\"type\":\"3005\",\"groupId\":\"g1\",\"data\":{\"days\":\"06-01\",\"list\":["
                + "{\"type\":\"3001\",\"groupId\":\"g1\",\"aid\":\"5\",\"year\":\"2024\",\"data\":{\"type\":\"text\",\"text\":\"A sunny nap\"}}]}}]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", "55");
        params.put("from", "circle");
        Activity activity = open("article_list", params);
        RecyclerView list = activity.findViewById(R.id.content_personal_news_circle_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layout(list);

        // shows searches the whole view tree of the list, so the check does not depend on which
        // row or child view holds the post text.
        assertTrue(shows(list, "A sunny nap"));
        BackendServer.Request request = server.requests().get(0);
        assertEquals("55", request.param("uid"));
        // The first request asks for page 1.
        assertEquals("1", request.param("page"));
    }

    @Test
    public void theYearPickerOfThePostListShowsAgainAfterItIsClosed() throws Exception {
        // An empty post list leaves the screen without rows; the picker's data comes from the
        // SearchParams answer, which has one year holding one month.
        answer("circleV3/user.html?do=list", "{\"list\":[]}");
        answer("circleV3/user.html?do=SearchParams", "{\"year_month\":[{\"label\":\"2024\",\"month\":[{\"label\":\"6\"}]}]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", "55");
        Activity activity = open("article_list", params);
        activity.findViewById(R.id.content_personal_news_circle_filter_year_view).performClick();
        // getLatestDialog returns the last dialog Robolectric saw shown, so the wait ends once the
        // picker has opened.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof FDDatePickerDialog);
        FDDatePickerDialog picker = (FDDatePickerDialog) ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.home_circle_date_picker_button_cancel).performClick();
        // Idling the main looper lets the work posted by the cancel click run before show is
        // called again.
        shadowOf(Looper.getMainLooper()).idle();

        // show is called directly with a year list built from the same JSON as the answer; the
        // check is that the cancelled dialog can be shown once more.
        picker.show(null, Collections.singletonList(new FilterYearBean(JSON.parseObject("{\"label\":\"2024\",\"month\":[{\"label\":\"6\"}]}"))), true);
        assertTrue(picker.isShowing());
    }

    @Test
    public void postListOpenedWithoutAUserCloses() throws Exception {
        // With null params there is no uid, so the activity is expected to finish and no request
        // should reach the server.
        Activity activity = open("article_list", null);
        assertTrue(activity.isFinishing());
        assertTrue(server.requests().isEmpty());
    }

    /**
     * Depth-first search: a TextView matches when its whole text equals the string, and a
     * ViewGroup matches when any child matches, checked recursively. For example, a row group
     * holding a TextView with "A sunny nap" returns true through the loop. contentEquals compares
     * against any CharSequence, so spanned text matches too.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                if (shows(((ViewGroup) view).getChildAt(index), text)) {
                    return true;
                }
            }
        }
        // A leaf that is not a TextView, or a group with no matching child, yields false.
        return false;
    }
}
