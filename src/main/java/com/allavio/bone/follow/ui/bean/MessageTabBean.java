/*
 * Supplies one tab's data to an IEpetTabItem tab bar: title, subtitle, a badge count returned as
 * redDot, and a param object. The param object always starts with badge_type set to "number", and
 * icon is always null.
 */
package com.allavio.bone.follow.ui.bean;

import android.graphics.drawable.Drawable;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.widget.tab.IEpetTabItem;

public class MessageTabBean implements IEpetTabItem {

    private String title;
    private String subTitle;
    private int badgeNumber = 0;
    /**
     * Created once in the constructor. param() returns this same object, so keys added later with
     * addParam are visible to whoever already holds it.
     */
    private final JSONObject param;

    /**
     * The param object must be created before addParam is called, or the put would fail on a null
     * object.
     */
    public MessageTabBean(String titleValue) {
        this.title = titleValue;

        param = new JSONObject();
        addParam("badge_type", "number");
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

    /**
     * A repeated key replaces the earlier value, so addParam("badge_type", …) overrides the
     * constructor's default.
     */
    public void addParam(String key, String value) {
        param.put(key, value);
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String subTitle() {
        return subTitle;
    }

    /**
     * Reports the badge count set through setBadgeNumber, 0 until one is set.
     */
    @Override
    public int redDot() {
        return badgeNumber;
    }

    @Override
    public JSONObject param() {
        return param;
    }

    @Override
    public Drawable icon() {
        return null;
    }
}
