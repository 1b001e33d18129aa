package com.allavio.bone.order.detail.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * The tip under the order detail's state: an icon URL and its text.
 */
public class OrderDetailHeaderTipBean {
    private String icon;
    private String text;

    public OrderDetailHeaderTipBean(JSONObject data) {
        icon = data.getString("icon");
        text = data.getString("text");
    }

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
