/*
 * Reads the single "text" string from the payload's "data" object at construction; if the payload
 * or "data" is missing, text stays "", and a missing key also gives "" through optString.
 */
package com.allavio.bone.shop.dynamic.bean;

import com.allavio.mall.common.android.BaseBean;

import org.json.JSONObject;

/**
 * 文本
 */

public class ShopDynamic105Bean extends BaseBean{
    private String text="";

    public ShopDynamic105Bean(JSONObject data) {
        super();
        parseData(data);
    }

    public void parseData(JSONObject data) {
        if(null != data){
            JSONObject dataObj = data.optJSONObject("data");
            if(null != dataObj){
                setText(dataObj.optString("text"));
            }
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
