package com.allavio.bone.shop.service.create.bean;

import com.allavio.mall.common.android.BaseBean;

import org.json.JSONObject;

/**
 * One contact row of the checkout's contact list: name, description (id card, phone), the param to
 * post when it is chosen, and whether it is chosen. Built from null for the add row.
 */
public class ShopServiceMainItem104ItemBean extends BaseBean {
    private String name = "";
    private String description = "";
    private String card_id = "";
    private String request_param = "";

    public ShopServiceMainItem104ItemBean(JSONObject jsonObject) {
        parseData(jsonObject);
    }

    /**
     * optString gives "" for missing keys. Only "selected" equal to "1" checks the row.
     */
    public void parseData(JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        name = jsonObject.optString("name");
        description = jsonObject.optString("description");
        card_id = jsonObject.optString("card_id");
        request_param = jsonObject.optString("request_param");
        setCheck("1".equals(jsonObject.optString("selected")));
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCard_id() {
        return card_id;
    }

    public String getRequest_param() {
        return request_param;
    }
}
