/*
 * Reports a payment result for each platform; only a failure carries details, as an error code and
 * a message.
 */
package com.allavio.pay.interfase;

public interface OnPayListener {
    /**
     * 支付成功的回调方法
     */
    void onPaySuccess(AppType appType);

    /**
     * 支付失败的回调方法
     */
    void onPayFail(AppType appType, String errorCode, String errorMsg);

    /**
     * 支付取消的回调方法
     */
    void onPayCancel(AppType appType);
}
