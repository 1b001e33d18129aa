/*
 * Describes one tab of the record view through IEpetTabItem: a title, an optional subtitle, a
 * badge count and a map of extra parameters. The map is created once in the constructor and then
 * grows through addParam; param() hands out that same object, so added keys are visible to whoever
 * reads it.
 */
package com.allavio.activity.dung.bean.status;

import android.graphics.drawable.Drawable;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.widget.tab.IEpetTabItem;

public class BucketRecordTabBean implements IEpetTabItem {

    private String title;
    private String subTitle;
    private int badgeNumber = 0;
    private final JSONObject param;

    public BucketRecordTabBean(String title){
        this.title = title;
        param = new JSONObject();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
    }

    public void addParam(String key,String value){
        param.put(key, value);
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public Drawable icon() {
        // These tabs never show an icon.
        return null;
    }

    @Override
    public String subTitle() {
        return subTitle;
    }

    @Override
    public int redDot() {
        // The badge count is reported as the red-dot value; it stays 0 unless setBadgeNumber is
        // called.
        return badgeNumber;
    }

    @Override
    public JSONObject param() {
        return param;
    }
}
