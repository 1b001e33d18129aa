/*
 * Holds values only: each field has one getter and one setter whose names follow the field name
 * letter for letter, snake_case included. A property-based JSON binding therefore reads keys such
 * as title_content, sub_title and small_icon, and renaming a field or accessor changes which key
 * fills it.
 */
package com.allavio.bone.index.mvp.bean;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * One activity button of the index top bar, parsed by fastjson from an entry of "navs".
 */
public class MainTopActivityBean {
    private String icon;
    private String title_content;
    private String sub_title;
    /**
     * Unlike icon, which is a plain address string, this is a full ImageBean.
     */
    private ImageBean small_icon;
    private String tip;
    /**
     * Stays null until setTarget is called; nothing here creates a default target.
     */
    private EpetTargetBean target;
    /**
     * 0 unless set; nothing in this class reads it.
     */
    private int delayMillis;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle_content() {
        return title_content;
    }

    public void setTitle_content(String title_content) {
        this.title_content = title_content;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public ImageBean getSmall_icon() {
        return small_icon;
    }

    public void setSmall_icon(ImageBean small_icon) {
        this.small_icon = small_icon;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public int getDelayMillis() {
        return delayMillis;
    }

    public void setDelayMillis(int delayMillis) {
        this.delayMillis = delayMillis;
    }
}
