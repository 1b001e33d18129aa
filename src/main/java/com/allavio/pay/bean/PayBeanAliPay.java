/*
 * Carries one order string, which AlipayApi.pay passes unchanged to the SDK's payV2 call.
 */
package com.allavio.pay.bean;

public class PayBeanAliPay {
    public String orderNo;

    public void setOrderNo(String value) {
        this.orderNo = value;
    }
}
