/*
 * Reads the review state's text and colour from a fastjson object in the constructor; a null
 * object leaves both null.
 */
package com.allavio.bone.shop.apply.mvp.bean.result;

import com.alibaba.fastjson.JSONObject;

/**
 * @desc : 审核状态，读自 "state" 对象：状态文字与其颜色
 */
public class ApplyResultStateBean {

    private String text;//text	状态文字
    private String color;//color	文字颜色，如 #FF6A00

    public ApplyResultStateBean(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        text = jsonObject.getString("text");
        // The colour is kept as the sent string; nothing here parses or checks it.
        color = jsonObject.getString("color");
    }

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }
}
