/*
 * Holds the stamina settings shown on the island: maximum and member stamina, an image, a restore
 * jump target and a raw restore-content array. parse fills each field from its own key and returns
 * without changes when given null. The power values stay strings exactly as sent, with no numeric
 * conversion here.
 */
package com.allavio.bone.index.island.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * ClassName:IslandPowerBean (体力设置信息bean)
 */
public class IslandPowerBean {
    // Variables ----------------------------------------------------------------------------------------
    private String maxPower;
    private String memberPower;
    private ImageBean powerImg;
    private EpetTargetBean restorePowerTarget;
    private JSONArray restoreContent;

    // Public Methods -----------------------------------------------------------------------------------
    public void parse(JSONObject data) {
        if (data == null) {
            return;
        }
        // getString keeps the values as text, so a numeric 100 in the JSON comes back as "100".
        this.setMaxPower(data.getString("max_power"));
        this.setMemberPower(data.getString("member_power"));
        this.setPowerImg(new ImageBean().parserJson4(data.getJSONObject("power_img")));
        // A target object is created even when restore_power_target is missing; the constructor
        // then receives null.
        this.setRestorePowerTarget(new EpetTargetBean(data.getJSONObject("restore_power_target")));
        this.restoreContent = data.getJSONArray("restore_content");
    }

    public void setMaxPower(String maxPower) {
        this.maxPower = maxPower;
    }

    public void setMemberPower(String memberPower) {
        this.memberPower = memberPower;
    }

    public void setPowerImg(ImageBean powerImg) {
        this.powerImg = powerImg;
    }

    public void setRestorePowerTarget(EpetTargetBean restorePowerTarget) {
        this.restorePowerTarget = restorePowerTarget;
    }

    public void setRestoreContent(JSONArray restoreContent) {
        this.restoreContent = restoreContent;
    }

    public String getMaxPower() {
        return maxPower;
    }

    public String getMemberPower() {
        return memberPower;
    }

    public ImageBean getPowerImg() {
        return powerImg;
    }

    public EpetTargetBean getRestorePowerTarget() {
        return restorePowerTarget;
    }

    public JSONArray getRestoreContent() {
        return this.restoreContent;
    }
}
