/*
 * A text tab with an optional badge string. The one-argument constructor leaves badge null, and
 * setBadge can fill it in later.
 */
package com.allavio.base.library.library.tablayout.bean;

/**
 * 带角标的文字Tab
 */
public class ItemBadgeTextBean extends ItemTextBean {
    private String badge;

    public ItemBadgeTextBean(String text) {
        super(text);
    }

    public ItemBadgeTextBean(String text, String badge) {
        super(text);
        this.badge = badge;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }
}
