/*
 * Carries an icon image and a text string for a tip, filled from JSON by parse, which the JSON
 * constructor calls. The no-argument constructor leaves both fields null for the setters to fill.
 */
package com.allavio.mall.content.circle.bean.template.CT3013;

import com.allavio.mall.common.android.bean.ImageBean;

import org.json.JSONObject;

public class CircleTemplate3013TipBean {

    private ImageBean icon;
    private String text;

    public CircleTemplate3013TipBean() {
    }

    public CircleTemplate3013TipBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        // A new ImageBean is always created and set as the icon, even when the "icon" child is
        // absent, so getIcon is non-null after parsing any non-null object.
        ImageBean imageBean = new ImageBean();
        imageBean.parserJson4(jsonObject.optJSONObject("icon"));
        setIcon(imageBean);
        // optString gives an empty string, not null, when "text" is missing.
        setText(jsonObject.optString("text"));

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
}
