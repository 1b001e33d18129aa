/*
 * Receives an authorization result for each platform: success brings a BaseAuthResponse, and
 * failure brings an error code and a module name.
 */
package com.allavio.pay.interfase;

import com.allavio.pay.bean.BaseAuthResponse;

public interface OnAuthListener {
    /**
     * 授权成功
     */
    void onAuthSuccess(AppType appType, BaseAuthResponse response);

    /**
     * 授权失败
     */
    void onAuthFail(AppType appType, String errorCode, String moduleName);

    /**
     * 拉起App授权后取消
     */
    void onAuthCancel(AppType appType);
}
