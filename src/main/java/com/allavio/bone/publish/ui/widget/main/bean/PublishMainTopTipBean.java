/*
 * Holds a tip made of an optional icon image and a text, both parsed from one JSON object.
 */
package com.allavio.bone.publish.ui.widget.main.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class PublishMainTopTipBean {

    private ImageBean icon;
    private String text;

    public PublishMainTopTipBean(){}
    public PublishMainTopTipBean(JSONObject jsonObject){
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject){
        // A null or empty object leaves both fields untouched.
        if (null == jsonObject || jsonObject.isEmpty()){
            return;
        }
        JSONObject iconJson = jsonObject.getJSONObject("icon");
        // The icon is replaced only when the "icon" object exists and has entries, so an icon set
        // earlier survives a missing key. The text is always overwritten and becomes null when
        // "text" is absent.
        if (null != iconJson && !iconJson.isEmpty()){
            ImageBean bean = new ImageBean();
            bean.parserJson4(iconJson);
            setIcon(bean);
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
