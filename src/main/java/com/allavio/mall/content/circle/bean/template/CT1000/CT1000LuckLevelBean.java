/*
 * Describes a luck level as plain strings plus a target bean, and gives the charm view levelIcon
 * as its icon and level as its value. Two parse overloads read the same nine keys, one from a
 * fastjson object and one from an org.json object, and they differ in how absent keys come out.
 * Fields are public and are also reachable through setters and getters, which parse itself uses.
 */
package com.allavio.mall.content.circle.bean.template.CT1000;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.psychic.view.CharmView;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 运势等级
 */
public class CT1000LuckLevelBean implements CharmView.ICharmBean {
    /**
     * 文字颜色
     */
    public String color;
    /**
     * 背景颜色
     */
    public String bgColor;
    /**
     * 等级
     */
    public String level;
    /**
     * 背景图片
     */
    public String bg;
    /**
     * 大等级
     */
    public String bigLevel;
    /**
     * 小图标
     */
    public String indexIcon;
    /**
     * 等级图标
     */
    public String levelIcon;
    /**
     * 运势值
     */
    public String luckValue;
    /**
     * 目标数据
     */
    public EpetTargetBean target;

    /**
     * The charm view's icon is the level icon, not indexIcon or bg.
     */
    @Override
    public String getIcon() {
        return levelIcon;
    }

    /**
     * The displayed value is the level text; luckValue is not used here.
     */
    @Override
    public String getValue() {
        return level;
    }

    @Override
    public String toString() {
        return "CT1000LuckLevelBean{" +
                "color='" + color + '\'' +
                ", bgColor='" + bgColor + '\'' +
                ", level='" + level + '\'' +
                ", bg='" + bg + '\'' +
                ", indexIcon='" + indexIcon + '\'' +
                ", levelIcon='" + levelIcon + '\'' +
                ", luckValue='" + luckValue + '\'' +
                ", target=" + target +
                '}';
    }

    /**
     * Returns early when JSONHelper.isEmpty reports the object empty, leaving earlier values in
     * place.
     */
    public void parse(JSONObject jsonObject) {
        if (JSONHelper.isEmpty(jsonObject)) {
            return;
        }
        // fastjson getString returns null for an absent key, so a missing field overwrites any
        // previous value with null.
        setColor(jsonObject.getString("color"));
        setBgColor(jsonObject.getString("bg_color"));
        setLevel(jsonObject.getString("level"));
        setBg(jsonObject.getString("bg"));
        setBigLevel(jsonObject.getString("big_level"));
        setIndexIcon(jsonObject.getString("index_icon"));
        setLevelIcon(jsonObject.getString("level_icon"));
        setLuckValue(jsonObject.getString("luck_value"));
        // A target bean is built every time, even when the target key is absent and null is passed
        // to its constructor.
        setTarget(new EpetTargetBean(jsonObject.getJSONObject("target")));
    }

    public void parse(org.json.JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString returns an empty string for an absent key, so this overload yields "" where
        // the fastjson one yields null; code reading these fields must treat both as missing.
        setColor(jsonObject.optString("color"));
        setBgColor(jsonObject.optString("bg_color"));
        setLevel(jsonObject.optString("level"));
        setBg(jsonObject.optString("bg"));
        setBigLevel(jsonObject.optString("big_level"));
        setIndexIcon(jsonObject.optString("index_icon"));
        setLevelIcon(jsonObject.optString("level_icon"));
        setLuckValue(jsonObject.optString("luck_value"));
        // As above, optJSONObject gives null for a missing target, and a target bean is still
        // created.
        setTarget(new EpetTargetBean(jsonObject.optJSONObject("target")));
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public void setBigLevel(String bigLevel) {
        this.bigLevel = bigLevel;
    }

    public void setIndexIcon(String indexIcon) {
        this.indexIcon = indexIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public void setLuckValue(String luckValue) {
        this.luckValue = luckValue;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getColor() {
        return color;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getLevel() {
        return level;
    }

    public String getBg() {
        return bg;
    }

    public String getBigLevel() {
        return bigLevel;
    }

    public String getIndexIcon() {
        return indexIcon;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public String getLuckValue() {
        return luckValue;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
