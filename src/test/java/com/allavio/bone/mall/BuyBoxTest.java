/*
 * Runs a box checkout from settlement to payment, signed in as 1001. The Account answer supplies
 * the post_params box_id 5 and the default address 7, which the CreateOrder request must carry.
 * The CreateOrder answer is a whole envelope whose go_pay target starts PayActivity with a
 * wchat_pay order. With WeChat not installed, the pay screen finishes at once and its last
 * broadcast reports succeed false.
 */
package com.allavio.bone.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.allavio.backend.BackendServer;
import com.allavio.bone.mall.activity.JMMallBuyBoxActivity;
import com.allavio.bone.order.OrderJobTestCase;
import com.allavio.mall.common.pay.PayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;

/**
 * Checkout a box: settlement (route blind_box_account, trade.html?do=Account), the confirm
 * dialog posts the order (trade.html?do=CreateOrder), whose answer leads to payment (go_pay);
 * WeChat is not installed, so the payment reports unpaid.
 */
public class BuyBoxTest extends OrderJobTestCase {

    @Test
    public void buyingABoxPostsTheOrderAndThePaymentEndsUnpaid() throws Exception {
        signIn("1001");
        answer("jmShop/blindBox/trade.html?do=Account", "{\"trade_type\":\"1\",\"page_title\":\"确认兑换\","
                + "\"post_params\":{\"box_id\":\"5\"},\"default_address\":{\"user_address_id\":\"7\",\"realname\":\"张三\"},"
                + "\"box_info\":{\"box_data\":{\"title\":\"猫咪盲盒\",\"sale_price\":\"99\"}}}");
        // The go_pay param is itself a JSON string, which is why the quotes inside it are escaped
        // twice.
        server.answer("jmShop/blindBox/trade.html?do=CreateOrder", "{\"status_code\":200,\"message\":\"\",\"data\":{},"
                + "\"action\":{\"code\":\"target\",\"data\":{\"target\":{\"mode\":\"go_pay\","
                + "\"param\":{\"param\":\"{\\\"type\\\":\\\"wchat_pay\\\",\\\"oid\\\":\\\"9\\\"}\"}}}}}");
        HashMap<String, String> params = new HashMap<>();
        params.put("box_id", "5");
        JMMallBuyBoxActivity activity = open("blind_box_account", params);

        TextView buyButton = activity.findViewById(R.id.buy_btn_1);
        // The buy button reads 去支付 once the settlement has loaded, so this wait precedes the
        // click.
        waitFor(() -> "去支付".contentEquals(buyButton.getText()));
        buyButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_button).performClick();
        // The order counts as sent when the request is recorded and the confirm dialog has closed.
        waitFor(() -> firstRequest("jmShop/blindBox/trade.html?do=CreateOrder") != null && !confirm.isShowing());

        BackendServer.Request order = firstRequest("jmShop/blindBox/trade.html?do=CreateOrder");
        assertEquals("5", order.param("box_id"));
        assertEquals("7", order.param("user_address_id"));
        Activity pay = startNext();
        assertTrue(pay instanceof PayActivity);
        assertTrue(pay.isFinishing());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The extra defaults to true here, so the assertion passes only if a succeed extra is
        // present and false.
        assertFalse(broadcasts.get(broadcasts.size() - 1).getBooleanExtra("succeed", true));
    }
}
