/*
 * Holds a pet shown on the CP detail screen, with a name, an avatar string and a jump target.
 * CPDetailBean builds one for "current_pet" and one for "cp_pet". Because parse ignores null, a
 * missing key leaves an empty bean rather than a null reference.
 */
package com.allavio.bone.chat.mvp.bean.cp;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CPDetailPetBean {
    private String petName;
    private String avatar;
    private EpetTargetBean target;

    public CPDetailPetBean() {
    }

    public CPDetailPetBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        setPetName(jsonObject.getString("pet_name"));
        setAvatar(jsonObject.getString("avatar"));
        // The target bean is created even when "target" is missing, so getTarget is non-null after
        // any non-null input.
        EpetTargetBean target = new EpetTargetBean();
        target.parse(jsonObject.getJSONObject("target"));
        setTarget(target);
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getPetName() {
        return petName;
    }

    public String getAvatar() {
        return avatar;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
