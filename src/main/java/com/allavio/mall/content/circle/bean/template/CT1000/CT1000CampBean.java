/*
 * Holds a camp level string and its level image; the JSON constructor runs parse at once, and a
 * null object leaves both fields untouched.
 */
package com.allavio.mall.content.circle.bean.template.CT1000;

import android.text.TextUtils;

import com.allavio.mall.common.android.bean.ImageBean;

import org.json.JSONObject;

public class CT1000CampBean {
    /**
     * 等级
     */
    public String campLevel;
    /**
     * 等级图标
     */
    public ImageBean campImg;

    /**
     * True when campLevel is null or empty. After parse, a missing camp_level key gives an empty
     * string from optString, so the bean counts as empty whatever the image holds.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(campLevel);
    }

    public CT1000CampBean() {

    }

    public CT1000CampBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        setCampLevel(jsonObject.optString("camp_level"));
        setCampImg(new ImageBean().parserJson4(jsonObject.optJSONObject("camp_img")));
    }

    public void setCampLevel(String campLevel) {
        this.campLevel = campLevel;
    }

    public void setCampImg(ImageBean campImg) {
        this.campImg = campImg;
    }

}
