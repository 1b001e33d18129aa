/*
 * Holds a button's label and its target, filled from a JSON object by either the org.json or the
 * fastjson parser; the constructor uses the org.json path.
 */
package com.allavio.bone.shop.service.management.bean;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import org.json.JSONObject;

public class HandlerButtonBean extends BaseBean
{
    public HandlerButtonBean(JSONObject jsonObject){
        parse(jsonObject);
    }

    public void parse(com.alibaba.fastjson.JSONObject jsonObject){
        this.setText(jsonObject.getString("text"));
        this.setTarget(new EpetTargetBean(jsonObject.getJSONObject("target")));
    }

    /**
     * optString turns a missing text key into "". The fastjson overload's getString gives null for
     * an absent key instead.
     */
    public void parse(JSONObject jsonObject){
        this.setText(jsonObject.optString("text"));
        this.setTarget(new EpetTargetBean(jsonObject.optJSONObject("target")));
    }

    private String text;
    private EpetTargetBean target;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }
}
