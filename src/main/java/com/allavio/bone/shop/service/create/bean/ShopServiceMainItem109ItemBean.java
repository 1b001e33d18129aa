package com.allavio.bone.shop.service.create.bean;

import org.json.JSONObject;

/**
 * One contact row of the checkout's contact list: name, description (id card, phone), the param to
 * post when it is chosen, and whether it is chosen. Built from null for the add row.
 */
public class ShopServiceMainItem109ItemBean extends ShopServiceMainItem104ItemBean {

    public ShopServiceMainItem109ItemBean(JSONObject jsonObject) {
        super(jsonObject);
    }
}
