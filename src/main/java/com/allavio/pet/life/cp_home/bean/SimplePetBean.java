/*
 * Holds a pet name and avatar, set directly or read from a JSON object. The JSON constructor
 * delegates to parse, so a null object leaves both fields null.
 */
package com.allavio.pet.life.cp_home.bean;

import com.alibaba.fastjson.JSONObject;

public class SimplePetBean {
    public String petName;
    public String avatar;
    public SimplePetBean() {
    }
    public SimplePetBean(JSONObject object) {
        parse(object);
    }
    public SimplePetBean(String petName, String avatar) {
        this.petName = petName;
        this.avatar = avatar;
    }

    /**
     * A null object changes nothing, and a missing key sets that field to null.
     */
    public void parse(JSONObject object){
        if(null != object){
            setPetName(object.getString("pet_name"));
            setAvatar(object.getString("avatar"));
        }
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPetName() {
        return petName;
    }

    public String getAvatar() {
        return avatar;
    }
}
