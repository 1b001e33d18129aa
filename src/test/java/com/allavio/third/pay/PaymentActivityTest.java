/*
 * Drives a UnionPay payment through PaymentActivity under Robolectric and checks what the shared
 * pay listener hears. Before the activity is built, the test registers a listener on the
 * UnionPaySingle singleton and selects UNIONPAY on the AppTypeHelper singleton. It starts the
 * activity with an order in the "orderInfo" extra, then hands the plugin activity's result back to
 * PaymentActivity by hand. tearDown clears both singletons so that no later test inherits them.
 */
package com.allavio.third.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.allavio.pay.interfase.AppType;
import com.allavio.pay.interfase.OnPayListener;
import com.allavio.third.AppTypeHelper;
import com.allavio.third.unionpay.UnionPaySingle;
import com.unionpay.UPPayPluginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** A UnionPay payment started by PaymentActivity comes back unpaid: no UnionPay service is here. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    @After
    public void tearDown() {
        AppTypeHelper.getInstance().setAppType(null);
        UnionPaySingle.getInstance().setOnPayListener(null);
    }

    @Test
    public void unionPayReportsUnpaid() {
        // Each callback appends one string, so both the count and the content of the calls can be
        // asserted.
        final List<String> heard = new ArrayList<>();
        UnionPaySingle.getInstance().setOnPayListener(new OnPayListener() {
            @Override
            public void onPaySuccess(AppType appType) {
                heard.add("success");
            }

            @Override
            public void onPayFail(AppType appType, String errorCode, String errorMsg) {
                heard.add("fail " + appType + " " + errorCode);
            }

            @Override
            public void onPayCancel(AppType appType) {
                heard.add("cancel");
            }
        });
        AppTypeHelper.getInstance().setAppType(AppTypeHelper.AppType.UNIONPAY);
        Intent order = new Intent().putExtra("orderInfo", "tn-1001");
        // setup() runs create, start and resume, so the plugin request has already been started
        // when get() returns.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, order).setup().get();

        ShadowActivity.IntentForResult started = shadowOf(payment).getNextStartedActivityForResult();
        assertEquals("tn-1001", started.intent.getStringExtra("orderInfo"));
        // Running the plugin activity with the exact intent PaymentActivity sent lets it set its
        // own result code and data.
        Activity plugin = Robolectric.buildActivity(UPPayPluginActivity.class, started.intent).setup().get();
        // receiveResult delivers that code and data to PaymentActivity's onActivityResult, as the
        // system does when the plugin finishes.
        shadowOf(payment).receiveResult(started.intent, shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());

        // Exactly one callback fires: a single result must not be reported twice.
        assertEquals(1, heard.size());
        assertEquals("fail UNIONPAY fail", heard.get(0));
        // Once it has reported, PaymentActivity finishes itself.
        assertTrue(payment.isFinishing());
    }
}
