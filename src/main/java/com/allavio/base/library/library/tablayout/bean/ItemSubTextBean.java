/*
 * A text tab with a public subTitle, which the one-argument constructor leaves null.
 */
package com.allavio.base.library.library.tablayout.bean;

/**
 * 带副标题的文字Tab
 */
public class ItemSubTextBean extends ItemTextBean {
    public String subTitle;

    public ItemSubTextBean(String text) {
        super(text);
    }

    public ItemSubTextBean(String text, String subTitle) {
        super(text);
        this.subTitle = subTitle;
    }
}
