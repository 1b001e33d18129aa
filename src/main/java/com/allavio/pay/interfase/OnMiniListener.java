/*
 * Receives the WeChat SDK response after a mini program is launched.
 */
package com.allavio.pay.interfase;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

public interface OnMiniListener {
    void onMiniCallBack(WXLaunchMiniProgram.Resp baseResp);
}
