/*
 * Holds one pet tag, an optional icon and a text, filled either through setters or by parsing a
 * JSON object.
 */
package com.allavio.mall.common.widget.pet.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class TagBean {
    public TagBean(){

    }

    public TagBean(JSONObject jsonObject){
        parse(jsonObject);
    }

    private void parse(JSONObject jsonObject){
        final String iconJson = jsonObject.getString("icon");
        // The icon is read as a string first so that a missing, empty or "{}" value skips parsing
        // and leaves icon null.
        if(!(TextUtils.isEmpty(iconJson) || "{}".equals(iconJson))){
            ImageBean icon = new ImageBean();
            icon.parserJson4(jsonObject.getJSONObject("icon"));
            setIcon(icon);
        }
        // text stays null when the key is absent.
        setText(jsonObject.getString("text"));
    }
    // 性别和品种
    private ImageBean icon;
    private String text;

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
