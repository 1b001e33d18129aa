package com.allavio.bone.order.settlement.bean;

import com.allavio.mall.common.android.BaseBean;

/**
 * Settlement header while pending: its title and the time it will be settled.
 */
public class SettlementForTheBean extends BaseBean {
    private String title;
    private String subtitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
