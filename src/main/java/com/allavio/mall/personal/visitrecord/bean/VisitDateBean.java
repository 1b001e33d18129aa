package com.allavio.mall.personal.visitrecord.bean;

import com.allavio.mall.common.android.BaseBean;

/**
 * Date header of the visit-record timeline (item type 0).
 */
public class VisitDateBean extends BaseBean {
    private final String date;

    public VisitDateBean(String date) {
        super(0);
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
