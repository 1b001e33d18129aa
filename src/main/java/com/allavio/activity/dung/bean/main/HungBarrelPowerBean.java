/*
 * Describes the user's power gauge, read from one fastjson object: maximum and current power as
 * strings, a jump target for restoring power, an image, and a raw array of restore texts. parse
 * fills every field through the setters and returns early on null, which leaves all fields null.
 */
package com.allavio.activity.dung.bean.main;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class HungBarrelPowerBean {
    public String maxPower;
    public String memberPower;
    public EpetTargetBean restorePowerTarget;
    public ImageBean powerImg;
    /**
     * Kept as the raw fastjson array rather than mapped to beans, so readers index into it
     * themselves. It is null when restore_content is absent.
     */
    public JSONArray restoreContent;

    public void parse(JSONObject jsonObject){
        if(jsonObject == null){
            return;
        }
        setMaxPower(jsonObject.getString("max_power"));
        setMemberPower(jsonObject.getString("member_power"));
        // The target object is constructed even when restore_power_target is missing, and it
        // receives the getJSONObject result as is.
        setRestorePowerTarget(new EpetTargetBean(jsonObject.getJSONObject("restore_power_target")));
        setPowerImg(new ImageBean().parserJson4(jsonObject.getJSONObject("power_img")));
        setRestoreContent(jsonObject.getJSONArray("restore_content"));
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

    public void setRestoreContent(JSONArray restoreContent) {
        this.restoreContent = restoreContent;
    }

    public void setRestorePowerTarget(EpetTargetBean restorePowerTarget) {
        this.restorePowerTarget = restorePowerTarget;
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

    public JSONArray getRestoreContent() {
        return restoreContent;
    }

    public EpetTargetBean getRestorePowerTarget() {
        return restorePowerTarget;
    }
}
