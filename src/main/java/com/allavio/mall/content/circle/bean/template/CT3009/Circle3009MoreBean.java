/*
 * Holds a display text and an integer count for the 3009 template, set and read through plain
 * accessors with no parsing or checking of its own.
 */
package com.allavio.mall.content.circle.bean.template.CT3009;

import com.allavio.mall.common.android.BaseBean;

public class Circle3009MoreBean extends BaseBean {

    private String more_text;
    private int more_num;

    public void setMore_text(String more_text) {
        this.more_text = more_text;
    }

    public void setMore_num(int more_num) {
        this.more_num = more_num;
    }

    public String getMore_text() {
        return more_text;
    }

    public int getMore_num() {
        return more_num;
    }
}
