/*
 * One flag choice from the dialog's image_list, holding its flag id and image source plus a
 * checked state.
 */
package com.allavio.mall.content.sign.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

@SuppressWarnings("all")
public class TerritoryFagItemBean extends BaseBean {
    private String flagId;
    private String src;

    public TerritoryFagItemBean(JSONObject jsonObject, boolean isCheck){
        parse(jsonObject);
        // The checked state comes from the caller, not the JSON, and is set after parsing.
        setCheck(isCheck);
    }

    public void parse(JSONObject imgObj){
        // Null input leaves both fields null.
        if(imgObj != null){
            setFlagId(imgObj.getString("flag_id"));
            setSrc(imgObj.getString("src"));
        }
    }

    public String getFlagId() {
        return flagId;
    }

    public void setFlagId(String flagId) {
        this.flagId = flagId;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
