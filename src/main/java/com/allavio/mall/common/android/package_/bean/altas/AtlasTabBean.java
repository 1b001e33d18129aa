/*
 * Supplies one atlas tab to the tab widget through IEpetTabItem: title, subtitle, a numeric badge
 * count and a parameter object. A compose target is also kept for callers to read.
 */
package com.allavio.mall.common.android.package_.bean.altas;

import android.graphics.drawable.Drawable;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.tab.IEpetTabItem;

/**
 * description：图鉴TabBean
 */
public class AtlasTabBean implements IEpetTabItem {
    private String title;
    private String subTitle;
    /**
     * Created once in the constructor and never reassigned. param() returns this same object, so
     * later addParam calls are seen by anyone already holding it.
     */
    private final JSONObject param;
    private EpetTargetBean composeTarget;
    private int badgeNumber = 0;

    public AtlasTabBean(String title) {
        this.title = title;
        param = new JSONObject();
        // Every tab starts with badge_type set to number; calling addParam with the same key
        // replaces it.
        this.addParam("badge_type", "number");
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

    public void setComposeTarget(EpetTargetBean composeTarget) {
        this.composeTarget = composeTarget;
    }

    public EpetTargetBean getComposeTarget() {
        return composeTarget;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String subTitle() {
        return subTitle;
    }

    @Override
    public Drawable icon() {
        // Tabs never carry an icon.
        return null;
    }

    @Override
    public int redDot() {
        return badgeNumber;
    }

    @Override
    public JSONObject param() {
        return param;
    }
}
