package com.allavio.mall.common.network.bean;

/**
 * One button of an "alert" action: its text and the target it opens.
 */
public class ActionButtonBean {
    private String text;
    private String target;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
