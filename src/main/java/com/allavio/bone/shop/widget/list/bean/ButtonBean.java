/*
 * Holds the look and destination of one button as parsed from JSON: colours as strings, an icon,
 * its label, a badge number and a navigation target. Build it from JSON, or use the empty
 * constructor and fill it with setters.
 */
package com.allavio.bone.shop.widget.list.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class ButtonBean {
    private String bgColor;
    private ImageBean icon;
    private String text;
    private String textColor;
    private String borderColor;
    private int badgeValue;
    private EpetTargetBean target;

    public ButtonBean(){}

    public ButtonBean(JSONObject data){
        parse(data);
    }


    /**
     * Expects a non-null object. A missing string key leaves the matching field null, and a
     * missing badge key yields 0 because fastjson's getIntValue returns 0 for absent values. The
     * icon and target are always fresh objects, so both are non-null right after parsing.
     */
    public void parse(JSONObject data){
        setBgColor(data.getString("bg_color"));
        ImageBean imageBean=new ImageBean();
        imageBean.parserJson4(data.getJSONObject("icon"));
        setIcon(imageBean);
        setText(data.getString("text"));
        setTextColor(data.getString("text_color"));
        setBorderColor(data.getString("border_color"));
        setBadgeValue(data.getIntValue("badgeValue"));
        EpetTargetBean target=new EpetTargetBean();
        target.parse(data.getJSONObject("target"));
        setTarget(target);
    }


    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public int getBadgeValue() {
        return badgeValue;
    }

    public void setBadgeValue(int badgeValue) {
        this.badgeValue = badgeValue;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }
}
