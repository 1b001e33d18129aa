/*
 * Holds a pet's id, name and avatar read from a JSON object, either at construction or through a
 * later parse call.
 */
package com.allavio.pet.life.cp.bean.detail;

import com.alibaba.fastjson.JSONObject;

public class PetBean {
    public PetBean() {
    }

    public PetBean(JSONObject json){
        parse(json);
    }

    public void parse(JSONObject json){
        // A null object leaves every field as it was, and any key absent from the object sets its
        // field to null.
        if(json != null){
            setPid(json.getString("pid"));
            setPetName(json.getString("pet_name"));
            setPetAvatar(json.getString("avatar"));
        }
    }

    public String pid;
    public String petName;
    public String petAvatar;

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setPetAvatar(String petAvatar) {
        this.petAvatar = petAvatar;
    }
}
