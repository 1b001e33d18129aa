/*
 * Holds the order reminder text and an optional button read from JSON. The button is built only
 * when its object is present and non-empty, so getButton may return null. The JSON constructor
 * passes its argument straight to parse, which needs a non-null object.
 */
package com.allavio.bone.base.mvp.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;

/**
 * 订单通知-sku气泡-实体信息
 */
public class ChatOrderRemindBean {
    private String text;
    private ButtonBean button;
    public ChatOrderRemindBean(){}
    public ChatOrderRemindBean(JSONObject json){
        parse(json);
    }

    public void parse(JSONObject json){
        setText(json.getString("text"));
        final JSONObject buttonData = json.getJSONObject("button");
        if(buttonData != null && !buttonData.isEmpty()){
            setButton(new ButtonBean(buttonData));
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setButton(ButtonBean button) {
        this.button = button;
    }

    public String getText() {
        return text;
    }

    public ButtonBean getButton() {
        return button;
    }
}
