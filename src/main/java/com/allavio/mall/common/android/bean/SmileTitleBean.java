package com.allavio.mall.common.android.bean;

import com.allavio.mall.common.android.BaseBean;

/**
 * A section title row of the smile panel.
 */
public class SmileTitleBean extends BaseBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
