/*
 * Row data for the debug main list: a key that identifies the row, a left title, an optional right
 * subtitle, and a value shown after it. Every setter except setKey returns this, so rows can be
 * built in one chained expression. The value is filled only through setValue, and subtitle stays
 * null when the two-argument constructor is used.
 */
package com.allavio.mall.common.debug.bean;

import com.allavio.mall.common.android.BaseBean;

/**
 * @ 列表数据
 */
public class DebugMainBean extends BaseBean {
    private String key;//用于标记
    private String title;//左标题
    private String subTitle;//右标题
    private String value;//点后面的内容数据

    public DebugMainBean(String key, String title){
        setKey(key);
        setTitle(title);
    }
    public DebugMainBean(String key, String title, String subTitle){
        setKey(key);
        setTitle(title);
        setSubTitle(subTitle);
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
