package com.allavio.bone.shop.dynamic.bean;

import org.json.JSONObject;

/**
 * The coloured text of an order entry (e.g. the booked service), with its colour.
 */
public class ShopDynamic104ItemTextBean {
    private String text = "";
    private String color = "";

    public ShopDynamic104ItemTextBean(JSONObject data) {
        if (null != data) {
            text = data.optString("text");
            color = data.optString("color");
        }
    }

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }
}
