/*
 * Tests the shop page and the service page. Both are built from list modules in the answered JSON:
 * type 101 carries the shop's name, address and description, and type 103 a service's question
 * block. Each test opens a page by route with its id and waits on a header text to know the answer
 * arrived. It then lays out the whole window so the module rows exist, clicks through, and checks
 * the sent requests through last. New questions and replies are typed into a ReplyDialog, found as
 * the latest dialog.
 */
package com.allavio.bone.shop.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.backend.BackendServer;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.ShopJobTestCase;
import com.allavio.bone.shop.dynamic.ShopDynamicActivity;
import com.allavio.mall.common.widget.dialog.ReplyDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/**
 * Shop and service detail, Q&A, reviews: the shop page (route shop_detail, shop/main.html)
 * and the service page (route service_detail, shop/main.html?do=getServiceDetail) with its
 * questions, where a new question is posted (?do=publishServiceAsk). The shop page's top-right menu
 * collects the shop (member/favourite.html).
 */
public class ShopAndServiceDetailTest extends ShopJobTestCase {

    /**
     * Scans every recorded request and overwrites found on each exact key match, so the newest
     * wins; null when the key was never requested.
     */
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
    public void shopDetailShowsTheShop() throws Exception {
        // The top-level shop_name fills the title; the 101 module's description is what
        // descriptionView shows.
        answer("shop/main.html", "{\"shop_name\":\"汪汪洗护店\",\"list\":[{\"type\":\"101\",\"id\":\"h\","
                + "\"data\":{\"shop_name\":\"汪汪洗护店\",\"address\":\"春熙路8号\",\"description\":\"洗澡美容\"}}]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id", "12");
        ShopDetailsActivity activity = open("shop_detail", params);

        TextView title = activity.findViewById(R.id.shop_detail_top_titleText);
        // The title text is the sign that the shop answer was handled.
        waitFor(() -> "汪汪洗护店".equals(title.getText().toString()));
        assertEquals("12", last("shop/main.html").param("shop_id"));
        // Lays out the window so the module rows are created before findViewById looks in them.
        layout(activity.getWindow().getDecorView());
        assertEquals("洗澡美容", ((TextView) activity.findViewById(R.id.descriptionView)).getText().toString());
    }

    @Test
    public void serviceDetailShowsItsQuestionsAndPostsANewOne() throws Exception {
        // order_button's text is the sign of loading; module 103 holds service 31 with one
        // question.
        answer("shop/main.html?do=getServiceDetail", "{\"footer\":{\"price\":\"59\",\"shop_id\":\"12\"},"
                + "\"order_button\":{\"text\":\"立即预约\",\"text_color\":\"#ffffff\",\"bg_color\":\"#ffd600\",\"font_size\":14},"
                + "\"list\":[{\"type\":\"103\",\"id\":\"ask\",\"data\":{\"title\":\"服务咨询\",\"service_id\":\"31\","
                + "\"list\":[{\"ask_id\":\"7\",\"user_name\":\"阿花\",\"content\":\"能洗大型犬吗\"}]}}]}");
        answer("shop/main.html?do=publishServiceAsk", "{}");
        HashMap<String, String> params = new HashMap<>();
        params.put("service_id", "31");
        ShopDynamicActivity activity = open("service_detail", params);

        // Waits on the order button's text; it changes only once the service answer is applied.
        TextView order = activity.findViewById(R.id.placeOrderView);
        waitFor(() -> "立即预约".equals(order.getText().toString()));
        assertEquals("31", last("shop/main.html?do=getServiceDetail").param("service_id"));
        layout(activity.getWindow().getDecorView());
        assertEquals("服务咨询", ((TextView) activity.findViewById(R.id.titleView)).getText().toString());
        assertEquals("阿花", ((TextView) activity.findViewById(R.id.userNameView)).getText().toString());

        // The advisory view opens a ReplyDialog for a new question.
        activity.findViewById(R.id.needAdvisoryView).performClick();
        // The dialog may appear after the click returns, so the wait checks its type instead of
        // taking the latest dialog at once.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReplyDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.content_reply_input_edit_view)).setText("周末营业吗");
        dialog.findViewById(R.id.content_reply_input_send_view).performClick();
        waitFor(() -> last("shop/main.html?do=publishServiceAsk") != null);
        // The question is posted for the service_id from the module data, 31.
        assertEquals("31", last("shop/main.html?do=publishServiceAsk").param("service_id"));
        assertEquals("周末营业吗", last("shop/main.html?do=publishServiceAsk").param("content"));
    }

    @Test
    public void aServiceWithNoQuestionsYetTakesTheFirstOne() throws Exception {
        // An empty question list; the advisory view must still open the dialog.
        answer("shop/main.html?do=getServiceDetail", "{\"footer\":{\"price\":\"59\",\"shop_id\":\"12\"},"
                + "\"order_button\":{\"text\":\"立即预约\",\"text_color\":\"#ffffff\",\"bg_color\":\"#ffd600\",\"font_size\":14},"
                + "\"list\":[{\"type\":\"103\",\"id\":\"ask\",\"data\":{\"title\":\"服务咨询\",\"service_id\":\"31\",\"list\":[]}}]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("service_id", "31");
        ShopDynamicActivity activity = open("service_detail", params);
        TextView order = activity.findViewById(R.id.placeOrderView);
        waitFor(() -> "立即预约".equals(order.getText().toString()));
        layout(activity.getWindow().getDecorView());

        activity.findViewById(R.id.needAdvisoryView).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReplyDialog);
    }

    @Test
    public void aQuestionLoadedByMoreTakesAReply() throws Exception {
        // has_more true shows the load-more view; the ask list answer adds one question with
        // can_reply true.
        answer("shop/main.html?do=getServiceDetail", "{\"footer\":{\"price\":\"59\",\"shop_id\":\"12\"},"
                + "\"order_button\":{\"text\":\"立即预约\",\"text_color\":\"#ffffff\",\"bg_color\":\"#ffd600\",\"font_size\":14},"
                + "\"list\":[{\"type\":\"103\",\"id\":\"ask\",\"data\":{\"title\":\"服务咨询\",\"service_id\":\"31\",\"has_more\":true,"
                + "\"list\":[{\"ask_id\":\"7\",\"user_name\":\"阿花\",\"content\":\"能洗大型犬吗\"}]}}]}");
        answer("shop/main.html?do=getServiceAskList", "{\"list\":[{\"ask_id\":\"8\",\"user_name\":\"小黑\",\"content\":\"周末营业吗\",\"can_reply\":true}]}");
        // Replies go to the merchant service address, not to shop/main.html.
        answer("merchant/service.html?do=replyServiceAsk", "{}");
        HashMap<String, String> params = new HashMap<>();
        params.put("service_id", "31");
        ShopDynamicActivity activity = open("service_detail", params);
        TextView order = activity.findViewById(R.id.placeOrderView);
        waitFor(() -> "立即预约".equals(order.getText().toString()));
        layout(activity.getWindow().getDecorView());

        View more = activity.findViewById(R.id.loadMoreView);
        // The question list is found as a sibling of the load-more view, which ties it to the
        // question block.
        RecyclerView asks = ((View) more.getParent()).findViewById(R.id.recycler_view);
        more.performClick();
        // One question from the page plus one loaded gives 2.
        waitFor(() -> asks.getAdapter().getItemCount() == 2);
        // Laid out again so the new row's views exist.
        layout(activity.getWindow().getDecorView());
        // Row 1 is the loaded question, the one with can_reply true.
        asks.getChildAt(1).findViewById(R.id.replyView).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReplyDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.content_reply_input_edit_view)).setText("营业的");
        dialog.findViewById(R.id.content_reply_input_send_view).performClick();
        waitFor(() -> last("merchant/service.html?do=replyServiceAsk") != null);
        // The reply names the loaded question's ask_id, 8.
        assertEquals("8", last("merchant/service.html?do=replyServiceAsk").param("ask_id"));
    }

    /** Opens the top-right menu and gives its row of this position. */
    private View menuRow(ShopDetailsActivity activity, int position) {
        // Each call clicks the menu button again, so a fresh popup with current labels is read.
        activity.findViewById(R.id.shop_detail_top_right_btn).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.common_top_menu_list);
        // Rows need a layout before getChildAt finds them; positions count from 0.
        layout(rows);
        return rows.getChildAt(position);
    }

    @Test
    public void topRightMenuCollectsTheShop() throws Exception {
        answer("shop/main.html", "{\"shop_name\":\"汪汪洗护店\",\"list\":[]}");
        // The favourite answer says the shop is now collected.
        answer("member/favourite.html", "{\"is_favourite\":true}");
        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id", "12");
        ShopDetailsActivity activity = open("shop_detail", params);
        TextView title = activity.findViewById(R.id.shop_detail_top_titleText);
        waitFor(() -> "汪汪洗护店".equals(title.getText().toString()));

        // Position 1 is the menu's second row, the collect entry.
        View collect = menuRow(activity, 1);
        assertEquals("收藏小店", ((TextView) collect.findViewById(R.id.common_menu_dialog_item_text)).getText().toString());
        collect.performClick();
        waitFor(() -> last("member/favourite.html") != null);
        // The shop id is sent as third_id, with item_type 1.
        assertEquals("12", last("member/favourite.html").param("third_id"));
        assertEquals("1", last("member/favourite.html").param("item_type"));
        // Reopens the menu on every poll, since the label only changes after the answer is
        // handled.
        waitFor(() -> "取消收藏".equals(((TextView) menuRow(activity, 1).findViewById(R.id.common_menu_dialog_item_text)).getText().toString()));
    }
}
