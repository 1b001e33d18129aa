package com.allavio.third.pay;

/**
 * 支付回调
 */
public interface OnPayListener {
    /**
     * 开始调用支付
     */
    void onStartPay();

    /**
     * 支付成功
     */
    void onPaySuccess();

    /**
     * 支付失败
     * @param errCode 错误码
     * @param errMsg 错误文案
     */
    void onPayFail(String errCode, String errMsg);

    /**
     * 支付取消
     */
    void onPayCancel();
}
