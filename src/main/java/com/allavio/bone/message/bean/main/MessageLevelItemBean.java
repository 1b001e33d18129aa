/*
 * Holds the icon, color and text of a message's level item, filled by parse from the constructor
 * or from a later call.
 */
package com.allavio.bone.message.bean.main;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class MessageLevelItemBean {

    private ImageBean icon;
    private String color;
    private String text;

    public MessageLevelItemBean(){

    }

    public MessageLevelItemBean(JSONObject json) {
        parse(json);
    }

    /**
     * icon is replaced only when a non-empty icon object is present, so a repeat call without one
     * keeps the old icon; color and text are always overwritten, with null when absent.
     */
    public void parse(JSONObject data) {
        JSONObject iconJo = data.getJSONObject("icon");
        if (null != iconJo && !iconJo.isEmpty()) {
            ImageBean temp = new ImageBean();
            temp.parserJson4(iconJo);
            setIcon(temp);
        }
        setColor(data.getString("color"));
        setText(data.getString("text"));
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public String getColor() {
        return color;
    }

    public String getText() {
        return text;
    }

}
