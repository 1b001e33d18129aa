package com.allavio.bone.order.list.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * One tab of the order list: its text, the order type it lists and the extra request params.
 */
public class OrderListOptionBean {
    private String text;
    private String orderType;
    private JSONObject param;

    public OrderListOptionBean(JSONObject data) {
        text = data.getString("text");
        orderType = data.getString("order_type");
        param = data.getJSONObject("param");
    }

    public String getText() {
        return text;
    }

    public String getOrderType() {
        return orderType;
    }

    public JSONObject getParam() {
        return param;
    }
}
