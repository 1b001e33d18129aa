/*
 * Parses an item whose content stays a raw JSONArray together with a navigation target parsed in
 * place.
 */
package com.allavio.bone.shop.service.create.bean;

import com.allavio.mall.common.util.target.EpetTargetBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopServiceMainItem110Bean extends ShopServiceMainItemBaseBean {

    public ShopServiceMainItem110Bean(JSONObject jsonObject) {
        parseData(jsonObject);
    }

    @Override
    public void parseData(JSONObject jsonObject) {
        if (null != jsonObject) {
            super.parseData(jsonObject);
            // optJSONArray returns null when content is missing or not an array, so getContent can
            // return null.
            content = jsonObject.optJSONArray("content");
            // target keeps its instance; parse writes into the object created at field
            // initialization.
            target.parse(jsonObject.optJSONObject("target"));
        }
    }

    private JSONArray content;

    public JSONArray getContent() {
        return content;
    }

    public void setContent(JSONArray content) {
        this.content = content;
    }

    private EpetTargetBean target = new EpetTargetBean();

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }
}
