/*
 * Parses the submit button from org.json into type, text and money, each "" until parseData gets a
 * non-null object.
 */
package com.allavio.bone.shop.bean;

import org.json.JSONObject;

/**
 * 下单页底部提交按钮：类型（"2" 为付定金样式）、文字、定金金额
 */
public class BillPostButtonBean {

    private String type = "";
    private String text = "";
    private String money = "";

    public void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        // optString gives "" for missing keys, so a parsed button never holds null strings.
        type = data.optString("type");
        text = data.optString("text");
        money = data.optString("money");
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getMoney() {
        return money;
    }
}
