package com.allavio.mall.common.android.bean;

/**
 * One row of the more-actions sheet: its action type and label.
 */
public class AccusationBean {
    private String type;
    private String text;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
