/*
 * Holds a pet's name, id (pid) and avatar, read from a fastjson object.
 */
package com.allavio.mall.content.comment.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

/**
 * 宠物信息
 */
public class PetBean extends BaseBean {
    private String petName;
    private String pid;
    private String avatar;

    public PetBean() {
    }

    public PetBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    /**
     * Reads the keys "avatar", "pet_name" and "pid"; data must not be null, and any missing key
     * leaves its field null.
     */
    public void parse(JSONObject data) {
        setAvatar(data.getString("avatar"));
        setPetName(data.getString("pet_name"));
        setPid(data.getString("pid"));
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPetName() {
        return petName;
    }

    public String getPid() {
        return pid;
    }

    public String getAvatar() {
        return avatar;
    }
}
