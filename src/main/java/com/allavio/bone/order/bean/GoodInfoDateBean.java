package com.allavio.bone.order.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * The date line of an order's good (e.g. check-in date): its label and value.
 */
public class GoodInfoDateBean {
    private String title;
    private String value;

    public GoodInfoDateBean(JSONObject data) {
        title = data.getString("title");
        value = data.getString("value");
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
