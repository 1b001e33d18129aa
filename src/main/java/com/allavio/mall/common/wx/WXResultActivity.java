/*
 * Receives callbacks from the WeChat SDK. On creation and on every new intent, it passes the
 * current intent to the WeChat API held by WXUtils, which calls back onReq or onResp on this
 * activity. Requests are dispatched by type to an IReqOperation from ReqOperationFactory.
 * Responses are routed by type to the matching WXUtils handler for login, payment, share or
 * mini-program launch. Both callbacks finish the activity once they have handled the result.
 */
package com.allavio.mall.common.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.allavio.mall.common.wx.operation.ReqOperationFactory;
import com.allavio.pay.core.wx.WXUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXResultActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXUtils.getInstance(this.getApplicationContext()).getApi().handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent() return the new one; without it the next
        // line would hand the SDK the original launch intent again.
        this.setIntent(intent);
        WXUtils.getInstance(this.getApplicationContext()).getApi().handleIntent(this.getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Types the factory does not map get an operation that only logs, and the activity still
        // finishes.
        ReqOperationFactory.getReqOperation(baseReq.getType()).apply(this, baseReq);
        this.finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.getType()) {
            case 1://登录
                // Type 1 responses are cast to SendAuth.Resp, so the SDK must deliver that
                // subclass for this type or the cast throws.
                SendAuth.Resp reqResp = (SendAuth.Resp) baseResp;
                WXUtils.getInstance(this.getApplicationContext()).handleAuthOnResp(reqResp);
                break;
            case 5://支付
                WXUtils.getInstance(this.getApplicationContext()).handlePayOnResp(baseResp);
                break;
            case 2://分享
                WXUtils.getInstance(this.getApplicationContext()).handleShareOnResp(baseResp);
                break;
            case 19://小程序
                WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
                WXUtils.getInstance(this.getApplicationContext()).handleMiniOnResp(launchMiniProResp);
                break;
            default:
                break;
        }
        // Runs for every response type, including unmatched ones that fall through the default
        // branch.
        this.finish();
    }
}
