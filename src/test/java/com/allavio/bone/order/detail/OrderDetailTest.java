/*
 * Tests the merchant's view of one order. openMerchantOrder signs in, answers the detail request
 * with two buttons, opens the detail route with user_type 2 and waits until the list has laid out
 * the state row. Each test taps one button slot, fills in the dialog that button's target shows
 * and confirms it. detailRequests counts detail fetches, so a second fetch marks the reload that
 * follows a successful post. The post answers are registered before the page opens; the
 * empty-price test registers none and checks that nothing was sent.
 */
package com.allavio.bone.order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.backend.BackendServer;
import com.allavio.bone.order.OrderJobTestCase;
import com.allavio.bone.order.R;
import com.allavio.bone.order.widget.dialog.OrderPricingDialog;
import com.allavio.bone.order.widget.dialog.SetPreferentialDialog;

import org.junit.Test;

import java.util.HashMap;

/**
 * Order detail (route jmd_order_detail, order/detail.html?do=getDetail) and the merchant's
 * buttons: price change (op order_change_sum_money, do=ChangeSumMoney) and discount (op
 * order_add_discount, do=addDiscount); after either the page asks for the detail again. An empty
 * new price is refused with the code's message.
 */
public class OrderDetailTest extends OrderJobTestCase {

    /**
     * The order of the buttons in this answer decides which slot each one takes: the tests tap
     * slot 1 for the price change and slot 2 for the discount. Both targets carry oid 88, which
     * the posts send back.
     */
    private OrderDetailActivity openMerchantOrder() throws Exception {
        signIn("1001");
        answer("order/detail.html?do=getDetail", "{\"header\":{\"state\":\"待付款\"},\"buttons\":["
                + "{\"text\":\"改价\",\"target\":{\"mode\":\"order_change_sum_money\",\"param\":{\"before_sum_money\":\"59.00\",\"oid\":\"88\"}}},"
                + "{\"text\":\"优惠\",\"target\":{\"mode\":\"order_add_discount\",\"param\":{\"sum_money\":\"59\",\"oid\":\"88\"}}}]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("oid", "88");
        // user_type is passed through the route into the detail request, as the assertion at the
        // end of this method checks.
        params.put("user_type", "2");
        OrderDetailActivity activity = open("jmd_order_detail", params);

        RecyclerView list = activity.findViewById(R.id.order_detail_list);
        // The rows are bound after the answer arrives, and child views exist only after a layout
        // pass, so each poll lays out the list before it looks for the state row.
        waitFor(() -> {
            layout(list);
            return list.findViewById(R.id.order_detail_state) != null;
        });
        assertEquals("待付款", ((TextView) list.findViewById(R.id.order_detail_state)).getText().toString());
        assertEquals("2", firstRequest("order/detail.html?do=getDetail").param("user_type"));
        return activity;
    }

    /**
     * The first fetch comes from opening the page, so a count of 2 means the page fetched again
     * after a post.
     */
    private long detailRequests() {
        return server.requests().stream().filter(request -> "order/detail.html?do=getDetail".equals(request.key())).count();
    }

    /**
     * Each slot holds its own inner view with the id button, and the click is sent to that inner
     * view, not to the slot.
     */
    private static void tapButton(View buttons, int slot) {
        buttons.findViewById(slot).findViewById(R.id.button).performClick();
    }

    @Test
    public void changingThePricePostsTheNewSumAndReloads() throws Exception {
        answer("order/detail.html?do=ChangeSumMoney", "{}");
        OrderDetailActivity activity = openMerchantOrder();

        tapButton(activity.findViewById(R.id.order_detail_button_layout), R.id.order_list_button_1);
        OrderPricingDialog dialog = shownDialog(OrderPricingDialog.class);
        // The shown old price comes from before_sum_money "59.00" in the button's param, with the
        // ￥ sign added.
        assertEquals("￥59.00", ((TextView) dialog.findViewById(R.id.order_front_total_price)).getText().toString());
        ((EditText) dialog.findViewById(R.id.order_next_total_price)).setText("49");
        dialog.findViewById(R.id.enter_btn).performClick();
        // A second detail fetch happens only after the post has been answered, so the request
        // checked below has already been sent.
        waitFor(() -> detailRequests() == 2);

        BackendServer.Request change = firstRequest("order/detail.html?do=ChangeSumMoney");
        assertEquals("88", change.param("oid"));
        // sum_money is the new total exactly as typed ("49"), not reformatted to two decimals.
        assertEquals("49", change.param("sum_money"));
    }

    @Test
    public void aDiscountPostsTheDiscountAndReloads() throws Exception {
        answer("order/detail.html?do=addDiscount", "{}");
        OrderDetailActivity activity = openMerchantOrder();

        tapButton(activity.findViewById(R.id.order_detail_button_layout), R.id.order_list_button_2);
        SetPreferentialDialog dialog = shownDialog(SetPreferentialDialog.class);
        ((EditText) dialog.findViewById(R.id.order_preferential_price)).setText("9");
        // Worked example: the param sum_money "59" minus the typed 9 gives 50, which the dialog
        // shows with two decimals as "￥50.00" before anything is posted.
        assertEquals("￥50.00", ((TextView) dialog.findViewById(R.id.order_preferentialed_total_price)).getText().toString());
        dialog.findViewById(R.id.enter_btn).performClick();
        waitFor(() -> detailRequests() == 2);

        BackendServer.Request discount = firstRequest("order/detail.html?do=addDiscount");
        assertEquals("88", discount.param("oid"));
        // discount_money carries the typed discount (9), not the total left after the discount
        // (50).
        assertEquals("9", discount.param("discount_money"));
    }

    @Test
    public void anEmptyNewPriceIsRefusedAndNothingIsPosted() throws Exception {
        OrderDetailActivity activity = openMerchantOrder();

        tapButton(activity.findViewById(R.id.order_detail_button_layout), R.id.order_list_button_1);
        // Nothing was typed into the new-price field, so the confirm button meets an empty field.
        shownDialog(OrderPricingDialog.class).findViewById(R.id.enter_btn).performClick();

        assertEquals("请输入修改后的价格", lastToast());
        // A null here means the dialog stopped before any request was sent, not just that the
        // request went unanswered.
        assertNull(firstRequest("order/detail.html?do=ChangeSumMoney"));
    }
}
