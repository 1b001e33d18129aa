/*
 * Follows a box from its detail page into the open page and on to settlement, signed in as 1001,
 * and checks that a failed result closes the open page. The detail answer has is_can_open true, so
 * the open button leads past OpenBoxTipsDialog to JMMallOpenBoxActivity. ViewOpenResult supplies
 * three things: the result tip shown as the title, the open price 10 shown in the bones confirm
 * dialog, and trade_id 12, which the buy button passes to JMMallBuyBoxActivity.
 */
package com.allavio.bone.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.allavio.backend.BackendServer;
import com.allavio.bone.mall.activity.JMMallBoxDetailActivity;
import com.allavio.bone.mall.activity.JMMallBuyBoxActivity;
import com.allavio.bone.mall.activity.JMMallOpenBoxActivity;
import com.allavio.bone.mall.dialog.OpenBoxEnterDialog;
import com.allavio.bone.mall.dialog.OpenBoxTipsDialog;
import com.allavio.bone.order.OrderJobTestCase;

import org.junit.Test;

import java.util.HashMap;

/**
 * Open a box: from the box page's open button, past the tips, the open page (route
 * blind_open_box, trade.html?do=ViewOpenResult) shows the box's result tip; opening it once and
 * confirming the bones posts trade.html?do=OpenBox; its buy button leads to the box's settlement
 * (blind_box_account) for this trade. A result that fails to load closes the page.
 */
public class OpenBoxTest extends OrderJobTestCase {

    @Test
    public void openingABoxPostsTheTradeWithoutTicket() throws Exception {
        signIn("1001");
        answer("jmShop/blindBox/trade.html?do=ViewOpenResult", "{\"result_type\":1,\"trade_id\":\"12\",\"open_price\":\"10\","
                + "\"buy_price\":\"100\",\"show_price\":\"100\",\"result_tip\":[{\"type\":\"text\",\"content\":\"好运开箱\"}]}");
        answer("jmShop/blindBox/trade.html?do=OpenBox", "{\"success_dialog\":{}}");
        answer("jmShop/blindBox/main.html?do=detail", "{\"page_title\":\"猫咪盲盒\",\"footer_data\":{\"buy_price\":\"99\","
                + "\"show_price\":\"99\",\"is_can_open\":true},\"base_info\":{\"title\":\"猫咪盲盒\",\"banner_photos\":[{\"img_url\":\"box.png\"}]}}");
        HashMap<String, String> params = new HashMap<>();
        params.put("box_id", "5");
        JMMallBoxDetailActivity box = open("blind_box_detail", params);
        TextView boxTitle = box.findViewById(R.id.mall_box_detail_toolbar_title);
        waitFor(() -> "猫咪盲盒".contentEquals(boxTitle.getText()));
        // Opening goes through the tips dialog's know button, and only after that is the open page
        // started.
        box.findViewById(R.id.mall_goods_detail_btn_open_box).performClick();
        shownDialog(OpenBoxTipsDialog.class).findViewById(R.id.mall_box_open_box_tips_dialog_know_btn).performClick();
        JMMallOpenBoxActivity activity = (JMMallOpenBoxActivity) startNext();

        TextView title = activity.findViewById(R.id.mall_box_open_box_title);
        waitFor(() -> "好运开箱".contentEquals(title.getText()));
        activity.findViewById(R.id.mall_box_open_box_open_btn).performClick();
        OpenBoxEnterDialog confirm = shownDialog(OpenBoxEnterDialog.class);
        // The confirm dialog shows the open_price 10 from the result, not the buy_price 100.
        assertEquals("10", ((TextView) confirm.findViewById(R.id.bones_num)).getText().toString());
        confirm.findViewById(R.id.enter_btn).performClick();
        waitFor(() -> firstRequest("jmShop/blindBox/trade.html?do=OpenBox") != null);

        BackendServer.Request open = firstRequest("jmShop/blindBox/trade.html?do=OpenBox");
        assertEquals("5", open.param("box_id"));
        // is_use_ticket is sent as 0 because no ticket was chosen before confirming.
        assertEquals("0", open.param("is_use_ticket"));
        activity.findViewById(R.id.mall_box_open_box_buy_btn).performClick();
        // The next started activity is the settlement, carrying the trade_id 12 of this result.
        Intent settlement = shadowOf(app).getNextStartedActivity();
        assertEquals(JMMallBuyBoxActivity.class.getName(), settlement.getComponent().getClassName());
        assertEquals("12", settlement.getStringExtra("trade_id"));
    }

    @Test
    public void aFailedResultClosesThePage() throws Exception {
        signIn("1001");
        HashMap<String, String> params = new HashMap<>();
        params.put("trade_id", "12");
        // No ViewOpenResult answer is given here, and the page must finish on its own without ever
        // posting OpenBox.
        JMMallOpenBoxActivity activity = open("blind_open_box", params);

        waitFor(activity::isFinishing);
        assertNull(firstRequest("jmShop/blindBox/trade.html?do=OpenBox"));
    }
}
