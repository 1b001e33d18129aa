/*
 * Carries a single order number string, set through setOrderNo or the public field.
 */
package com.allavio.pay.bean;

public class PayBeanUnion {
    public String orderNo;

    public void setOrderNo(String value) {
        this.orderNo = value;
    }
}
