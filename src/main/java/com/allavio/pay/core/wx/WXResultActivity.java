/*
 * Receives WeChat SDK callbacks by handing each incoming intent to the shared API from WXUtils,
 * which calls back onReq or onResp on this activity. Responses are routed by command type to the
 * matching WXUtils handler for login, payment, sharing or mini-program launch. The activity
 * finishes after every request or response, so it stays open only while a callback is dispatched.
 */
package com.allavio.pay.core.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信结果的Activity
 */
public class WXResultActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXUtils.getInstance(getApplicationContext()).getApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent return the new one; otherwise the earlier
        // intent would be handled again.
        setIntent(intent);
        WXUtils.getInstance(getApplicationContext()).getApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        baseReq.getType();
        // Requests are not handled here; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                SendAuth.Resp respAuth = (SendAuth.Resp) baseResp;
                WXUtils.getInstance(getApplicationContext()).handleAuthOnResp(respAuth);
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                WXUtils.getInstance(getApplicationContext()).handlePayOnResp(baseResp);
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                WXUtils.getInstance(getApplicationContext()).handleShareOnResp(baseResp);
                break;
            case 19: // 打开小程序
                WXLaunchMiniProgram.Resp respMini = (WXLaunchMiniProgram.Resp) baseResp;
                WXUtils.getInstance(getApplicationContext()).handleMiniOnResp(respMini);
                break;
            default:
                break;
        }
        // This also runs for unmatched types, so the activity never lingers.
        finish();
    }
}
