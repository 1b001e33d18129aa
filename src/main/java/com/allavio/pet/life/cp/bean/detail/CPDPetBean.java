/*
 * Holds one pet's id, name, avatar and jump target read from JSON; it serves as both the user's
 * pet and the CP partner's pet in the fate detail bean.
 */
package com.allavio.pet.life.cp.bean.detail;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CPDPetBean {
    /**
     * 宠物的id
     */
    public String pid;
    /**
     * 宠物的名字
     */
    public String petName;
    /**
     * 宠物的头像
     */
    public String petAvatar;
    /**
     * 跳转属性
     */
    private EpetTargetBean target;

    public void parse(JSONObject jsonObject) {
        // A null object changes nothing, so a reused instance keeps the values from its last
        // parse.
        if (jsonObject != null) {
            setPid(jsonObject.getString("pid"));
            setPetName(jsonObject.getString("pet_name"));
            setPetAvatar(jsonObject.getString("avatar"));
            target = new EpetTargetBean(jsonObject.getJSONObject("target"));
        }
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setPetAvatar(String petAvatar) {
        this.petAvatar = petAvatar;
    }

    public String getPid() {
        return pid;
    }

    public String getPetName() {
        return petName;
    }

    public String getPetAvatar() {
        return petAvatar;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

}
