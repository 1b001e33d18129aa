/*
 * Parses a titled text block from org.json: the base class reads the shared fields, then title and
 * content are read with optString, so missing keys give "".
 */
package com.allavio.bone.shop.service.create.bean;

import org.json.JSONObject;

/**
 * A titled text block of the checkout (e.g. the service's notes).
 */
public class ShopServiceMainItem105Bean extends ShopServiceMainItemBaseBean {
    private String title = "";
    private String content = "";

    public ShopServiceMainItem105Bean(JSONObject jsonObject) {
        parseData(jsonObject);
    }

    @Override
    public void parseData(JSONObject jsonObject) {
        // With a null object even the base fields are skipped and the earlier values stay.
        if (null != jsonObject) {
            super.parseData(jsonObject);
            title = jsonObject.optString("title");
            content = jsonObject.optString("content");
        }
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
