package com.allavio.bone.chat.mvp.bean.order;

import com.alibaba.fastjson.JSONObject;

/**
 * The service date of an order notification: its title (such as the check-in label) and value.
 */
public class ServiceDateBean {
    private String title;
    private String value;

    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        title = jsonObject.getString("title");
        value = jsonObject.getString("value");
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
