/*
 * Walks the checkout of a service booking against a fake backend: it queues the init, order and
 * pay-status answers, signs in, opens the page and taps it like a user. count() and last() read
 * the recorded requests, so the test can check that a request was not sent at all, or exactly
 * which parameters the latest one carried. The first test keeps the ActivityController so that it
 * can replay leaving and returning to the page. The second test grows the shared init answer with
 * a contact card and deletes a contact.
 */
package com.allavio.bone.shop.service.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.allavio.backend.BackendServer;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.ShopJobTestCase;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.router.EpetRouter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

/**
 * Book a service: the checkout (route order_account, order/account.html?do=init), the
 * agreement that gates the order, the order itself (?do=createOrder) and the pay-status check on
 * the way back (pay/paymentNew.html?do=getPayStatus), which reports unpaid.
 */
public class BookServiceCheckoutTest extends ShopJobTestCase {

    /**
     * Shared init answer. The post button text marks that the page has loaded. Only the top-level
     * "list":[], ends in a comma, so the replace in the contact test rewrites that list and leaves
     * the bill's list alone.
     */
    private static final String INIT = "{\"service_id\":\"31\",\"title\":\"确认订单\",\"list\":[],"
            + "\"bill\":{\"total\":\"99.00\",\"agreement\":{\"left_text\":\"我已阅读并同意\",\"right_text\":\"《服务协议》\"},"
            + "\"post_button\":{\"type\":\"1\",\"text\":\"提交订单\"},\"list\":[]}}";

    /**
     * Number of recorded requests with this key; 0 if none was made.
     */
    private int count(String key) {
        int found = 0;
        for (BackendServer.Request request : server.requests()) {
            if (key.equals(request.key())) {
                found++;
            }
        }
        return found;
    }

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
    public void checkoutOrdersOnlyWithTheAgreementAndChecksThePayStatusOnReturn() throws Exception {
        answer("order/account.html?do=init", INIT);
        answer("order/account.html?do=createOrder", "{\"oid\":\"5001\",\"pay_target\":{}}");
        answer("pay/paymentNew.html?do=getPayStatus", "{\"pay_status\":\"0\"}");
        signIn("8");
        HashMap<String, String> params = new HashMap<>();
        params.put("service_id", "31");
        // The route is resolved through the router, and the intent it starts is then built into an
        // activity. This checks that order_account leads to ShopServiceMainActivity.
        EpetRouter.goPage(app, "order_account", params);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<ShopServiceMainActivity> controller = Robolectric.buildActivity(ShopServiceMainActivity.class, intent).setup();
        ShopServiceMainActivity activity = controller.get();

        TextView post = activity.findViewById(R.id.postTextView);
        waitFor(() -> "提交订单".equals(post.getText().toString()));
        assertEquals("31", last("order/account.html?do=init").param("service_id"));
        assertTrue(((TextView) activity.findViewById(R.id.priceView)).getText().toString().contains("99.00"));

        // without the agreement nothing is ordered
        activity.findViewById(R.id.putOrderView).performClick();
        // Checked right after the click with no wait. Since nothing is ordered, the count stays 0.
        assertEquals(0, count("order/account.html?do=createOrder"));

        activity.findViewById(R.id.agreementView).performClick();
        activity.findViewById(R.id.putOrderView).performClick();
        // the order is kept for the pay-status check once the backend answers it
        waitFor(() -> "5001".equals(EpetPrePreferences.newInstance().getStringDate("foster_oid")));
        // Exactly 1 also confirms that the click made without the agreement sent nothing.
        assertEquals(1, count("order/account.html?do=createOrder"));
        assertEquals("31", last("order/account.html?do=createOrder").param("service_id"));

        // back from paying: the pay status is asked for the new order; unpaid keeps the checkout open
        controller.pause().stop().restart().resume();
        waitFor(() -> count("pay/paymentNew.html?do=getPayStatus") >= 1);
        assertEquals("5001", last("pay/paymentNew.html?do=getPayStatus").param("oid"));
        // The pay_status of 0 leaves the activity running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deletingAContactOfTheContactCardAsksTheServer() throws Exception {
        // Adds a type 109 card whose contact carries its own delete endpoint and, as a JSON
        // string, the parameters to send with it.
        answer("order/account.html?do=init", INIT.replace("\"list\":[],", "\"list\":[{\"type\":\"109\",\"data\":{\"title\":\"出行人\","
                + "\"request_api\":\"order/account.html?do=DelContact\",\"contact_list\":[{\"name\":\"Lin\",\"card_id\":\"c1\","
                + "\"request_param\":\"{\\\"card_id\\\":\\\"c1\\\"}\"}]}}],"));
        answer("order/account.html?do=DelContact", INIT);
        signIn("8");
        HashMap<String, String> params = new HashMap<>();
        params.put("service_id", "31");
        ShopServiceMainActivity activity = open("order_account", params);
        // The card row exists only after a layout pass, so every poll lays the window out before
        // it looks for the row.
        waitFor(() -> {
            layout(activity.getWindow().getDecorView());
            return activity.findViewById(R.id.deleteView) != null;
        });

        activity.findViewById(R.id.deleteView).performClick();
        waitFor(() -> last("order/account.html?do=DelContact") != null);
        assertEquals("c1", last("order/account.html?do=DelContact").param("card_id"));
    }
}
