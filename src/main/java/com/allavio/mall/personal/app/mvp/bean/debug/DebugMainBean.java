/*
 * Holds one entry of the debug main list: a key that the presenter switches on when the row is
 * clicked, plus the texts to display. The title, subtitle and value setters return the bean so
 * that calls can be chained, while setKey returns nothing.
 */
package com.allavio.mall.personal.app.mvp.bean.debug;

import com.allavio.mall.common.android.BaseBean;

public class DebugMainBean extends BaseBean {
    /**
     * The key is matched against fixed strings in the presenter's click handling, and a key with
     * no matching case does nothing.
     */
    private String key;
    private String title;
    private String subTitle;
    private String value;

    public DebugMainBean(String key, String title) {
        setKey(key);
        setTitle(title);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public DebugMainBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public DebugMainBean setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public DebugMainBean setValue(String value) {
        this.value = value;
        return this;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getValue() {
        return value;
    }
}
