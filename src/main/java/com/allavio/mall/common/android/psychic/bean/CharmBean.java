/*
 * Holds one attribute for display as an icon URL and a text value, filled from a JSON object and
 * read through the CharmView.ICharmBean getters that CharmView.bindData uses. The icon URL is not
 * read from JSON directly but copied from the parsed image object.
 */
package com.allavio.mall.common.android.psychic.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.psychic.view.CharmView;

/**
 * 属性的简单显示
 */
public class CharmBean implements CharmView.ICharmBean{
    private String icon;
    private String value;
    private ImageBean iconImage;

    public CharmBean() {
    }

    public CharmBean(JSONObject infoJson) {
        parse(infoJson);
    }

    /**
     * A null object changes nothing, and a key missing from the JSON leaves the matching field as
     * it was.
     */
    public void parse(JSONObject infoJson) {
        if (infoJson == null) {
            return;
        }
        if (infoJson.containsKey("level_icon")) {
            setIconImage(new ImageBean().parserJson4(infoJson.getJSONObject("level_icon")));
        }
        // current_level wins over level when both keys are present, e.g.
        // {"current_level":"3","level":"2"} sets value to "3".
        if (infoJson.containsKey("current_level")) {
            setValue(infoJson.getString("current_level"));
        } else if (infoJson.containsKey("level")) {
            setValue(infoJson.getString("level"));
        }
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setValue(String value) {
        this.value = value;
    }
    /**
     * Keeps icon in step with the image: a non-null image overwrites icon with its URL, while
     * passing null clears only iconImage and leaves the old icon string.
     */
    public void setIconImage(ImageBean iconImage) {
        this.iconImage = iconImage;
        if (iconImage != null) {
            setIcon(iconImage.getUrl());
        }
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public String getValue() {
        return value;
    }

    public ImageBean getIconImage() {
        return iconImage;
    }
}
