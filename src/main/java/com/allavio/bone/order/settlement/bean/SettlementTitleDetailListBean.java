package com.allavio.bone.order.settlement.bean;

import com.allavio.mall.common.android.BaseBean;

import java.util.ArrayList;

/**
 * A settlement row with a title and its own small list of label-value rows.
 */
public class SettlementTitleDetailListBean extends BaseBean {
    private String title;
    private ArrayList<SettlementDetailItemBean> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<SettlementDetailItemBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<SettlementDetailItemBean> items) {
        this.items = items;
    }
}
