/*
 * Carries the result of an Alipay authorization to the listener. AlipayApi's handler fills it
 * through copyValue after a successful auth and passes it to onAuthSuccess.
 */
package com.allavio.pay.bean;

import com.allavio.pay.core.alipay.core.AuthResult;

public class AuthResponseAlipayBean extends BaseAuthResponse {
    /**
     * The first three fields hold the raw status, result text and memo from the SDK; the next
     * three hold the result code, auth code and user id read from that result.
     */
    public String resultStatus;
    public String result;
    public String memo;

    public String resultCode;
    public String authCode;// 支付宝授权码
    public String alipayOpenId;// 支付宝用户id

    public AuthResponseAlipayBean() {
    }

    /**
     * Copies all six values from the AuthResult through its getters, so the bean shows exactly
     * what the result held, nulls included.
     */
    public void copyValue(AuthResult bean) {
        setResultStatus(bean.getResultStatus());
        setResult(bean.getResult());
        setMemo(bean.getMemo());
        setResultCode(bean.getResultCode());
        setAuthCode(bean.getAuthCode());
        setAlipayOpenId(bean.getAlipayOpenId());
    }

    public void setResultStatus(String value) {
        this.resultStatus = value;
    }

    public void setResult(String value) {
        this.result = value;
    }

    public void setMemo(String value) {
        this.memo = value;
    }

    public void setResultCode(String value) {
        this.resultCode = value;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setAlipayOpenId(String alipayOpenId) {
        this.alipayOpenId = alipayOpenId;
    }
}
