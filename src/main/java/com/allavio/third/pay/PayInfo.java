/*
 * Carries what is needed to start a payment: an order number or a WeChat PayReq. Each constructor
 * fills only one, and the other stays null until its setter is called.
 */
package com.allavio.third.pay;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * 支付信息
 */
public class PayInfo {

    /**
     * 订单号
     */
    private String orderNo;

    /**
     * 微信支付信息
     */
    private PayReq payReq;

    public PayInfo(PayReq payReq) {
        this.payReq = payReq;
    }

    public PayInfo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public PayReq getPayReq() {
        return payReq;
    }

    public void setPayReq(PayReq payReq) {
        this.payReq = payReq;
    }
}
