/*
 * Serves two flows, chosen by AppTypeHelper's app type. For UnionPay types, onCreate starts
 * UPPayAssistEx with the "orderInfo" extra, and onActivityResult forwards the outcome to
 * UnionPaySingle and closes. For other types, the intent is passed to WXUtils' WeChat API, which
 * calls back onResp. onResp then routes by response type to WXUtils' pay, auth or share handler
 * and closes.
 */
package com.allavio.third.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.allavio.pay.core.wx.WXUtils;
import com.allavio.third.AppTypeHelper;
import com.allavio.third.unionpay.UnionPaySingle;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.unionpay.UPPayAssistEx;

/**
 * 微信回调及银联支付页面
 */
public class PaymentActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Read from the launch intent; only the UnionPay branch uses it.
     */
    private String orderInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderInfo = getIntent().getStringExtra("orderInfo");

        // This check must match the one in onActivityResult, or a started payment's result would
        // not be forwarded.
        if (AppTypeHelper.getInstance().getAppType() == AppTypeHelper.AppType.UNIONPAY || AppTypeHelper.getInstance().getAppType() == AppTypeHelper.AppType.UNIONSEPAY) {
            // 银联支付
            UPPayAssistEx.startPay(this, null, null, orderInfo, "00");
        } else {
            try {
                // 微信回调
                if (!WXUtils.getInstance(getApplicationContext()).getApi().handleIntent(getIntent(), this)) {
                    // A false return means the intent is not a WeChat callback, so the activity
                    // closes at once.
                    finish();
                }
            } catch (Exception e) {
                // On an exception the activity is not finished and stays open.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent.
        setIntent(intent);
        WXUtils.getInstance(getApplicationContext()).getApi().handleIntent(intent, this);
        // The activity closes right after dispatch, whatever handleIntent returned.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("微信", "接收成功" + "\ntype***" + baseResp.getType() + "\n状态码***" + baseResp.errCode);
        int businessType = baseResp.getType();
        switch (businessType) {
            case ConstantsAPI.COMMAND_PAY_BY_WX:  // 拉起支付
                WXUtils.getInstance(this).handlePayOnResp(baseResp);
                break;
            case ConstantsAPI.COMMAND_SENDAUTH: // 拉起授权
                // The cast holds because COMMAND_SENDAUTH responses are SendAuth.Resp.
                WXUtils.getInstance(this).handleAuthOnResp((SendAuth.Resp) baseResp);
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: // 分享消息
                WXUtils.getInstance(this).handleShareOnResp(baseResp);
                break;
        }
        // Unmatched response types are ignored, but the activity still closes.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("微信", "requestCode" + requestCode + "***resultCode" + resultCode);
        // For WeChat app types this method does nothing and does not finish.
        if (AppTypeHelper.getInstance().getAppType() == AppTypeHelper.AppType.UNIONPAY || AppTypeHelper.getInstance().getAppType() == AppTypeHelper.AppType.UNIONSEPAY) {
            UnionPaySingle.getInstance().onActivityResult(requestCode, resultCode, data);
            finish();
        }
    }

}
