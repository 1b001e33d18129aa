package com.allavio.bone.shop.service.result.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * One line of the order summary on the service result page (order number, time, price).
 */
public class LabelBean {
    private String leftText;//left_text	标签
    private String rightText;//right_text	值

    public LabelBean(JSONObject object) {
        if (object == null) {
            return;
        }
        leftText = object.getString("left_text");
        rightText = object.getString("right_text");
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }
}
