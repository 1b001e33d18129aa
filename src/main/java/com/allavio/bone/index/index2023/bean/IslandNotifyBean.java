/*
 * One island notification entry parsed through the JSONHelper.IData parse method. IndexJMDFragment
 * passes a list of these to IslandNotifySupport.bindData.
 */
package com.allavio.bone.index.index2023.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class IslandNotifyBean implements JSONHelper.IData {

    private String notifyType;

    private boolean isPet;

    private String avatar;

    private String time;

    /**
     * The raw JSON array is kept as is, with no conversion into beans.
     */
    private JSONArray content;

    private EpetTargetBean target;

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }

    public void setPet(boolean pet) {
        isPet = pet;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setContent(JSONArray content) {
        this.content = content;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public boolean isPet() {
        return isPet;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTime() {
        return time;
    }

    public JSONArray getContent() {
        return content;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        // A null object leaves every field at its default value: null, or false for isPet.
        if (jsonObject == null) {
            return;
        }
        // fastjson's getBooleanValue returns false when "is_pet" is missing.
        setPet(jsonObject.getBooleanValue("is_pet"));
        setNotifyType(jsonObject.getString("notify_type"));
        setAvatar(jsonObject.getString("avatar"));
        setTime(jsonObject.getString("time"));
        setContent(jsonObject.getJSONArray("content"));
        // A target bean is always constructed, even if "target" is absent, so getTarget is
        // non-null after a non-null parse.
        setTarget(new EpetTargetBean(jsonObject.getJSONObject("target")));

    }

}
