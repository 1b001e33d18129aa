/*
 * Each test walks one refund screen, opened by its route, for a signed-in user. The apply page
 * loads the order, posts the reason, starts the progress page and finishes. The progress page's
 * agree button leads to the agree page, whose confirm dialog sends the agree post. The refuse page
 * posts its reason directly. The list builds a tab from the options and requests that tab's
 * refunds. An empty reason is refused before anything is sent.
 */
package com.allavio.bone.order.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.allavio.backend.BackendServer;
import com.allavio.bone.order.OrderJobTestCase;
import com.allavio.bone.order.R;
import com.allavio.mall.common.widget.dialog.EpetPriceMessageDialog;

import org.junit.Test;

import java.util.HashMap;

/**
 * Refunds: the buyer's refund application (route refund_apply, refund/apply.html?do=getPage,
 * do=applySave) leads to the refund's progress (refund_apply_progress); the merchant agrees from the
 * progress page's button (route order_refund_shop_agree, merchant/refund.html?do=agree) or refuses
 * with a reason (route order_refund_shop_refuse, merchant/refund.html?do=disagree); the refund
 * list (route refund_apply_list) has a tab per option and lists its refunds. An
 * application without a reason is refused with the code's message.
 */
public class RefundTest extends OrderJobTestCase {

    @Test
    public void aRefundApplicationIsSavedAndItsProgressOpens() throws Exception {
        signIn("1001");
        // The order's oid fills the order number row, shown with the prefix "订单编号：".
        answer("refund/apply.html?do=getPage", "{\"title\":\"申请退款\",\"order\":{\"oid\":\"88\",\"order_price\":\"59.00\","
                + "\"service_info\":{\"service_name\":\"小型犬洗澡\"}}}");
        answer("refund/apply.html?do=applySave", "{}");
        HashMap<String, String> params = new HashMap<>();
        params.put("oid", "88");
        OrderRefundApplyActivity activity = open("refund_apply", params);

        TextView orderNumber = activity.findViewById(R.id.order_list_item_order_num);
        // The page is filled in only after the getPage answer has been bound, so the test waits
        // for the order number before typing.
        waitFor(() -> "订单编号：88".contentEquals(orderNumber.getText()));
        ((EditText) activity.findViewById(R.id.serverDescriptionEditView)).setText("临时有事去不了");
        activity.findViewById(R.id.putButtonView).performClick();
        waitFor(activity::isFinishing);

        BackendServer.Request apply = firstRequest("refund/apply.html?do=applySave");
        assertEquals("88", apply.param("oid"));
        assertEquals("临时有事去不了", apply.param("apply_reason"));
        // getNextStartedActivity reads the next intent Robolectric has recorded, which is the one
        // the apply page started before finishing.
        assertEquals(OrderRefundScheduleActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMerchantAgreesToRefundTheFullPrice() throws Exception {
        signIn("1001");
        // The button's target carries refund_id 7 and order_price to the agree page, which then
        // posts both.
        answer("refund/progress.html?do=getDetail", "{\"header\":{\"title\":\"退款进度\",\"refund_id\":\"7\"},\"modules\":[],"
                + "\"buttons\":[{\"text\":\"同意退款\",\"target\":{\"mode\":\"order_refund_shop_agree\","
                + "\"param\":{\"refund_id\":\"7\",\"order_price\":\"59.00\"}}}]}");
        answer("merchant/refund.html?do=agree", "{}");
        HashMap<String, String> params = new HashMap<>();
        params.put("oid", "88");
        params.put("user_type", "2");
        // Typed as a plain Activity because the test uses only the page's views.
        Activity progress = open("refund_apply_progress", params);

        TextView agreeButton = progress.findViewById(R.id.buttonLayout).findViewById(R.id.button_text);
        waitFor(() -> "同意退款".contentEquals(agreeButton.getText()));
        // user_type 2 is passed through the route into the progress request.
        assertEquals("2", firstRequest("refund/progress.html?do=getDetail").param("user_type"));
        // The click goes to the button view, not to its text view, since the button view is what
        // carries the target.
        progress.findViewById(R.id.buttonLayout).findViewById(R.id.button).performClick();
        // startNext yields the agree page that the target started.
        OrderRefundAgreeActivity agree = (OrderRefundAgreeActivity) startNext();
        // This page uses the half-width ¥, unlike the full-width ￥ on the order pages, and the
        // assertion matches that character exactly.
        assertEquals("¥59.00", ((TextView) agree.findViewById(R.id.priceView)).getText().toString());
        agree.findViewById(R.id.putButtonView).performClick();
        // The submit button only shows the price dialog. The agree request is sent from the
        // dialog's own button.
        shownDialog(EpetPriceMessageDialog.class).findViewById(R.id.common_dialog_image_message_button).performClick();
        waitFor(agree::isFinishing);

        BackendServer.Request request = firstRequest("merchant/refund.html?do=agree");
        assertEquals("7", request.param("refund_id"));
        // The refund amount is the full order_price, passed on unchanged from the button's param.
        assertEquals("59.00", request.param("refund_money"));
    }

    @Test
    public void theMerchantRefusesWithAReason() throws Exception {
        signIn("1001");
        answer("merchant/refund.html?do=disagree", "{}");
        HashMap<String, String> params = new HashMap<>();
        params.put("refund_id", "7");
        // The refuse page needs only refund_id from the route and asks for no page data.
        OrderRefundRefuseActivity activity = open("order_refund_shop_refuse", params);

        ((EditText) activity.findViewById(R.id.reasonEditView)).setText("服务已完成");
        activity.findViewById(R.id.putButtonView).performClick();
        waitFor(activity::isFinishing);

        BackendServer.Request refuse = firstRequest("merchant/refund.html?do=disagree");
        assertEquals("7", refuse.param("refund_id"));
        assertEquals("服务已完成", refuse.param("reason"));
    }

    @Test
    public void theRefundListShowsTheRefundsOfItsTab() throws Exception {
        signIn("1001");
        // One option, already selected, with tab_state 1 and user_type 2. The tab's list request
        // carries both values, as the last asserts check.
        answer("refund/list.html?do=GetOptions", "{\"options\":[{\"text\":\"待处理\",\"tab_state\":\"1\",\"user_type\":\"2\",\"selected\":\"1\"}]}");
        answer("refund/list.html?do=getList", "{\"list\":[{\"oid\":\"88\",\"order_price\":\"59.00\","
                + "\"service_info\":{\"service_name\":\"小型犬洗澡\"}}]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("user_type", "2");
        Activity activity = open("refund_apply_list", params);

        waitFor(() -> {
            // The list sits inside a tab page, so the whole decor view is laid out before the
            // order number row is looked for.
            layout(activity.getWindow().getDecorView());
            return activity.findViewById(R.id.order_list_item_order_num) != null;
        });
        assertEquals("订单编号：88", ((TextView) activity.findViewById(R.id.order_list_item_order_num)).getText().toString());
        BackendServer.Request list = firstRequest("refund/list.html?do=getList");
        assertEquals("1", list.param("tab_state"));
        assertEquals("2", list.param("user_type"));
    }

    @Test
    public void anApplicationWithoutReasonIsRefused() throws Exception {
        signIn("1001");
        HashMap<String, String> params = new HashMap<>();
        params.put("oid", "88");
        // getPage is left unanswered, so the reason field stays empty when the submit button is
        // tapped.
        OrderRefundApplyActivity activity = open("refund_apply", params);

        activity.findViewById(R.id.putButtonView).performClick();
        assertEquals("请输入描述", lastToast());
        // A null here means the reason check stopped the submit before any save request was sent.
        assertNull(firstRequest("refund/apply.html?do=applySave"));
    }
}
