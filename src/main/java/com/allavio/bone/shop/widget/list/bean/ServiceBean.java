package com.allavio.bone.shop.widget.list.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * One service line on a shop card of the shop list: its type label, name and price.
 */
public class ServiceBean {
    private String type;//type	服务类型标签
    private String serviceName;//service_name	服务名称
    private String price;//price	价格

    public ServiceBean(JSONObject json) {
        if (json == null) {
            return;
        }
        type = json.getString("type");
        serviceName = json.getString("service_name");
        price = json.getString("price");
    }

    public String getType() {
        return type;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getPrice() {
        return price;
    }
}
