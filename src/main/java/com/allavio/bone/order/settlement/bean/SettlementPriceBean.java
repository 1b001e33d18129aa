package com.allavio.bone.order.settlement.bean;

import com.allavio.mall.common.android.BaseBean;

/**
 * Settlement header once settled: the settled amount.
 */
public class SettlementPriceBean extends BaseBean {
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
