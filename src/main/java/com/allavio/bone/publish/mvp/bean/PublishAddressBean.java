/*
 * Holds one address row parsed from a fastjson object: a click flag, a text value and two icons
 * for the default and selected states. Callers either pass JSON to the constructor, which skips
 * parsing on null, or create an empty bean and call parse themselves, as PublishPageBean does.
 */
package com.allavio.bone.publish.mvp.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class PublishAddressBean {
    /**
     * 是否可点击
     */
    private boolean canClick;
    /**
     * 左侧icon（默认）
     */
    private ImageBean leftIcon;
    /**
     * 左侧icon（选中）
     */
    private ImageBean leftSelectedIcon;
    /**
     * 内容
     */
    private String value;

    public PublishAddressBean() {
    }

    public PublishAddressBean(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        parse(jsonObject);
    }

    /**
     * Requires a non-null object, unlike the constructor. A missing can_click reads as false and a
     * missing value as null; both icons are fresh ImageBean instances, so their getters do not
     * return null after a parse.
     */
    public void parse(JSONObject jsonObject) {
        setCanClick(jsonObject.getBooleanValue("can_click"));
        setValue(jsonObject.getString("value"));
        ImageBean leftIcon = new ImageBean();
        leftIcon.parserJson4(jsonObject.getJSONObject("left_icon"));
        setLeftIcon(leftIcon);
        ImageBean leftSelectedIcon = new ImageBean();
        leftSelectedIcon.parserJson4(jsonObject.getJSONObject("left_selected_icon"));
        setLeftSelectedIcon(leftSelectedIcon);
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public void setLeftSelectedIcon(ImageBean leftSelectedIcon) {
        this.leftSelectedIcon = leftSelectedIcon;
    }

    public void setLeftIcon(ImageBean leftIcon) {
        this.leftIcon = leftIcon;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isCanClick() {
        return canClick;
    }

    public ImageBean getLeftSelectedIcon() {
        return leftSelectedIcon;
    }

    public ImageBean getLeftIcon() {
        return leftIcon;
    }

    public String getValue() {
        return value;
    }
}
