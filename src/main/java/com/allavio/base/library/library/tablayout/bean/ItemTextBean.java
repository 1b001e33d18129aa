/*
 * Base text tab with a public text field. type stays 0, and the no-argument constructor leaves
 * text null.
 */
package com.allavio.base.library.library.tablayout.bean;

/**
 * 文字Tab
 */
public class ItemTextBean extends BaseTabItemBean {
    public String text;

    public ItemTextBean() {
    }

    public ItemTextBean(String text) {
        this.text = text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
