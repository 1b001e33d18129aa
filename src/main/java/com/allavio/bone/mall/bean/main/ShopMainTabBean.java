/*
 * Supplies one shop main-page tab to the IEpetTabItem tab widget. It has a mutable title and icon,
 * no parameters, no subtitle and a red-dot count of zero.
 */
package com.allavio.bone.mall.bean.main;

import android.graphics.drawable.Drawable;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.widget.tab.IEpetTabItem;

public class ShopMainTabBean implements IEpetTabItem {
    private String title;
    private Drawable icon;

    public ShopMainTabBean(String title) {
        this.title = title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The icon starts null and is returned as is by icon() until this is called.
     */
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    @Override
    public Drawable icon() {
        return icon;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public JSONObject param() {
        return null;
    }

    @Override
    public int redDot() {
        return 0;
    }

    @Override
    public String subTitle() {
        return null;
    }
}
