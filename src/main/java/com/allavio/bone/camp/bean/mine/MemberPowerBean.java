/*
 * Power stats for the current member, filled by parse from the member_power object of the mine
 * page. Power values stay as the strings delivered. The restore target and the power image are
 * built from nested objects, and restore_content is kept as a raw JSON array for callers to read.
 * When JSONHelper.isEmpty reports the input empty, every field keeps its previous value.
 */
package com.allavio.bone.camp.bean.mine;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class MemberPowerBean {
    private String maxPower;
    private String memberPower;
    private EpetTargetBean restorePowerTarget;
    private ImageBean powerImg;
    /**
     * Not parsed further; null when restore_content is absent.
     */
    private JSONArray restoreContent;

    public void parse(JSONObject object) {
        if (JSONHelper.isEmpty(object)) {
            return;
        }
        setMaxPower(object.getString("max_power"));
        setMemberPower(object.getString("member_power"));
        setRestorePowerTarget(new EpetTargetBean(object.getJSONObject("restore_power_target")));
        // A new ImageBean is created on each non-empty parse rather than refilling the old one.
        powerImg = new ImageBean();
        powerImg.parserJson4(object.getJSONObject("power_img"));
        restoreContent = object.getJSONArray("restore_content");
    }

    public void setMaxPower(String maxPower) {
        this.maxPower = maxPower;
    }

    public void setRestorePowerTarget(EpetTargetBean restorePowerTarget) {
        this.restorePowerTarget = restorePowerTarget;
    }

    public void setPowerImg(ImageBean powerImg) {
        this.powerImg = powerImg;
    }

    public void setMemberPower(String memberPower) {
        this.memberPower = memberPower;
    }

    public void setRestoreContent(JSONArray restoreContent) {
        this.restoreContent = restoreContent;
    }

    public String getMaxPower() {
        return maxPower;
    }

    public EpetTargetBean getRestorePowerTarget() {
        return restorePowerTarget;
    }

    public ImageBean getPowerImg() {
        return powerImg;
    }

    public String getMemberPower() {
        return memberPower;
    }

    public JSONArray getRestoreContent() {
        return restoreContent;
    }
}
