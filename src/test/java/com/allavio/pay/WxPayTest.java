/*
 * Checks that WeChat pay parameters survive a round trip through PayBeanWx's text form, and that
 * paying without WeChat on the Robolectric device reports a failure. The bean parsed from the
 * server's JSON is turned into a string and parsed again, as the pay screen does. Helper.payByWx
 * is then called with a listener that records each callback as one line.
 */
package com.allavio.pay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.allavio.pay.bean.PayBeanWx;
import com.allavio.pay.interfase.AppType;
import com.allavio.pay.interfase.OnPayListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WxPayTest {

    @Test
    public void payFromServerParamsWithoutWeChatReportsUnpaid() throws Exception {
        PayBeanWx fromServer = new PayBeanWx();
        fromServer.parse(new JSONObject("{\"appid\":\"wx01\",\"partnerid\":\"1900\",\"prepayid\":\"wx2024\","
                + "\"noncestr\":\"abc\",\"timestamp\":\"1700000000\",\"package\":\"Sign=WXPay\",\"sign\":\"F00\",\"sign_type\":\"MD5\"}"));
        // The pay screen receives the params as the bean's text and parses them again.
        PayBeanWx payBeanWx = new PayBeanWx();
        // The server keys package, partnerid and prepayid must land in packageValue, partnerId and
        // prepayId after the second parse.
        payBeanWx.parse(new JSONObject(fromServer.toString()));
        assertEquals("wx2024", payBeanWx.prepayId);
        assertEquals("Sign=WXPay", payBeanWx.packageValue);
        assertEquals("1900", payBeanWx.partnerId);

        List<String> results = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Helper.payByWx(activity, payBeanWx, new OnPayListener() {
            @Override
            public void onPaySuccess(AppType appType) {
                results.add("paid " + appType);
            }

            @Override
            public void onPayFail(AppType appType, String errorCode, String errorMsg) {
                results.add("fail " + appType + " " + errorCode + " " + errorMsg);
            }

            @Override
            public void onPayCancel(AppType appType) {
                results.add("cancel " + appType);
            }
        });

        // Exactly one callback: a failure with code -1 and the shown message, and no success or
        // cancel recorded.
        assertEquals(Collections.singletonList("fail WECHAT -1 请先安装微信！"), results);
    }
}
