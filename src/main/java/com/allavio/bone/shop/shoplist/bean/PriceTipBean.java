/*
 * Holds a price tip's display state and text read from a fastjson object; a null object leaves
 * state at 0 and text null.
 */
package com.allavio.bone.shop.shoplist.bean;

import com.alibaba.fastjson.JSONObject;

public class PriceTipBean {
    private int state;
    private String text;

    public PriceTipBean() {
    }

    public PriceTipBean(JSONObject json){
        this();
        parse(json);
    }

    public void parse(JSONObject json) {
        if(null == json){
            return;
        }
        // getIntValue yields 0 when "state" is missing, and the list adapter treats 0 as hidden.
        setState(json.getIntValue("state"));
        setText(json.getString("text"));
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getState() {
        return state;
    }

    public String getText() {
        return text;
    }
}
