/*
 * Serves one viewPhoto answer with two photos and opens the result page for order 5001, then
 * checks the header and the photo grid. The sync button is then pressed twice: first with nothing
 * checked, then with only the second photo checked. After the second press, that photo's
 * circle_photo URL must be the only image in SynchroCircleManager.
 */
package com.allavio.bone.shop.service.result;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.ShopJobTestCase;
import com.allavio.mall.common.manager.circle.SynchroCircleManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/**
 * Photography result photos (route photography_view_photo,
 * order/user/photography.html?do=viewPhoto): the order and its photos show; only checked photos
 * go to a circle post, and none checked is refused with the page's own message.
 */
public class PhotographyResultPhotosTest extends ShopJobTestCase {

    @Test
    public void resultPageShowsThePhotosAndSyncsTheCheckedOnes() throws Exception {
        // Each photo has distinct show, original and circle URLs, so the URL found later in
        // SynchroCircleManager tells which photo and which of its three images was passed on.
        answer("order/user/photography.html?do=viewPhoto", "{\"page_title\":\"拍摄成片\","
                + "\"service_info\":{\"oid\":\"5001\",\"service_info\":{\"service_name\":\"宠物写真\",\"description\":\"室内棚拍\"}},"
                + "\"order_info\":[{\"left_text\":\"订单号\",\"right_text\":\"5001\"}],"
                + "\"photos\":[{\"show_photo\":\"http://127.0.0.1/s1.jpg\",\"original_photo\":\"http://127.0.0.1/o1.jpg\",\"circle_photo\":\"http://127.0.0.1/c1.jpg\",\"circle_photo_size\":\"800x600\"},"
                + "{\"show_photo\":\"http://127.0.0.1/s2.jpg\",\"original_photo\":\"http://127.0.0.1/o2.jpg\",\"circle_photo\":\"http://127.0.0.1/c2.jpg\",\"circle_photo_size\":\"800x600\"}]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("oid", "5001");
        ServiceResultActivity activity = open("photography_view_photo", params);

        TextView name = activity.findViewById(R.id.shop_service_result_service_name);
        // The service name is filled only once the answer arrives from another thread, so waiting
        // on it also means the order number and photos have been bound.
        waitFor(() -> "宠物写真".equals(name.getText().toString()));
        assertEquals("5001", ((TextView) activity.findViewById(R.id.shop_service_result_service_order_num)).getText().toString());
        RecyclerView photos = activity.findViewById(R.id.shop_service_result_service_images);
        layout(photos);
        // Both photos in the answer must become rows once the grid is laid out.
        assertEquals(2, photos.getChildCount());

        activity.findViewById(R.id.shop_service_result_service_sync).performClick();
        // With no photo checked, the sync tap is turned down with the page's toast instead of
        // handing anything on.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请选择你要同步的图片！", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.common_toast_content_view)).getText().toString());

        photos.getChildAt(1).findViewById(R.id.checkbox).performClick();
        activity.findViewById(R.id.shop_service_result_service_sync).performClick();
        // Only the checked second photo is passed on, and by its circle_photo URL rather than its
        // show or original URL.
        assertEquals(1, SynchroCircleManager.getInstance().imageCount());
        assertEquals("http://127.0.0.1/c2.jpg", SynchroCircleManager.getInstance().getImages().get(0).getUrl());
    }
}
