/*
 * Covers two payment paths. The first listens for the pay broadcast, runs the prop_buy_dialog
 * target on a page opened by route, taps buy, and builds the pay page the buy started. With WeChat
 * absent, the broadcast reports a failure from prop_buy and the page finishes. The second starts
 * the pay page directly for order 5001, taps Alipay, and checks that the presenter holds the order
 * string the backend returned.
 */
package com.allavio.mall.common.android.package_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.allavio.backend.BackendServer;
import com.allavio.mall.common.MallCommonTestCase;
import com.allavio.mall.common.R;
import com.allavio.mall.common.pay.PayActivity;
import com.allavio.mall.common.pay.bean.PayParamBean;
import com.allavio.mall.common.pay.interfase.PayBroadcastReceiver;
import com.allavio.mall.common.pay.mvp.PayPresenter;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.EpetTargetBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Buying bones: target prop_buy_dialog shows the prices from
 * member/prop/buy.html?do=buyData; buying posts the chosen price and opens the pay page in WeChat
 * mode, which reports the payment unpaid when WeChat is not installed.
 */
public class BuyPropsTest extends MallCommonTestCase {

    @Test
    public void buyingBonesEndsUnpaidWithoutWeChat() throws Exception {
        answer("member/prop/buy.html?do=buyData", "{\"title\":\"Buy bones\",\"button_text\":\"Pay now\","
                + "\"buy_list\":[{\"buy_id\":\"b60\",\"price\":\"6\",\"num\":\"60\"}]}");
        answer("member/prop/buy.html?do=buy", "{\"pay_param\":{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pre1\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"package\":\"Sign=WXPay\",\"sign\":\"s\"}}");
        // The opened page serves only as the context the target runs in.
        Activity page = open("jmd_crash_log", null);
        List<String> results = new ArrayList<>();
        // The receiver records each pay result as succeed, message and its param's from, so the
        // expected line reads false, the message, then prop_buy.
        PayBroadcastReceiver.registerReceiver(app, new PayBroadcastReceiver((succeed, message, appType, param) ->
                results.add(succeed + " " + message + " " + param.from)));

        new EpetTargetBean("{\"mode\":\"prop_buy_dialog\",\"param\":{\"prop_id\":\"p9\"}}").go(page);
        // The wait also requires the title view, so a different dialog showing at that moment does
        // not satisfy it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.common_prop_bone_buy_dialog_title) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Buy bones", ((TextView) dialog.findViewById(R.id.common_prop_bone_buy_dialog_title)).getText().toString());

        dialog.findViewById(R.id.common_prop_bone_buy_dialog_button).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity below
        // can still take it. The pay page starts only after the buy answer arrives, so the buy
        // request exists by now.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        BackendServer.Request buy = server.requests().stream().filter(request -> "buy".equals(request.doValue)).findFirst().get();
        // buy_id comes from the only price row and prop_id from the target's param; both are sent
        // as form fields, not query parameters.
        assertEquals("b60", buy.form.get("buy_id"));
        assertEquals("p9", buy.form.get("prop_id"));
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());

        // Building the pay page from the started intent runs its WeChat path; with WeChat not
        // installed here, it broadcasts a failure.
        PayActivity payPage = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        waitFor(() -> !results.isEmpty());
        assertEquals("[false 支付失败:请先安装微信！ prop_buy]", results.toString());
        assertTrue(payPage.isFinishing());
    }

    @Test
    public void alipayStartsWithTheOrderStringTheBackendAnswers() throws Exception {
        // The answer's data is a JSON string, the order string itself.
        answer("pay/paymentNew.html?do=useAlipayAppPay", "\"app_id=2021&biz_content=o5001&sign=s\"");
        EpetRouter.goPay(app, new PayParamBean().setOid("5001").setFrom("order"));
        PayActivity payPage = (PayActivity) startNext();
        PayPresenter presenter = (PayPresenter) payPage.createPresenter();

        payPage.onClickAliPay(null);
        // orderNo is filled when the Alipay request answers on another thread, so the main looper
        // is idled until then.
        waitFor(() -> presenter.mPayBeanAliPay.orderNo != null);
        assertEquals("app_id=2021&biz_content=o5001&sign=s", presenter.mPayBeanAliPay.orderNo);
        // The request carries the oid that was set on the PayParamBean.
        assertEquals("5001", server.requests().stream().filter(request -> "useAlipayAppPay".equals(request.doValue))
                .findFirst().get().param("oid"));
    }
}
