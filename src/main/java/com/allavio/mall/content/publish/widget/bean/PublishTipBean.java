/*
 * Holds a tip made of an optional icon and a text, filled from a fastjson object by parse.
 */
package com.allavio.mall.content.publish.widget.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class PublishTipBean {
    /**
     * icon : 图标数据，解析为ImageBean
     * text : 提示文字
     */

    private ImageBean icon;
    private String text;

    public PublishTipBean() {
    }

    public PublishTipBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        // A null or empty object leaves both fields untouched.
        if(jsonObject == null || jsonObject.isEmpty()){
            return;
        }

        JSONObject icon = jsonObject.getJSONObject("icon");
        // The icon is only replaced when its object has content; the text is always overwritten
        // and becomes null when the key is missing.
        if(icon != null && !icon.isEmpty()){
            ImageBean imageBean = new ImageBean();
            imageBean.parserJson4(icon);
            setIcon(imageBean);
        }
        setText(jsonObject.getString("text"));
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
