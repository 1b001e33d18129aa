/*
 * Holds a member's uid, nickname and pet name read from a JSON object. A null object leaves every
 * field as it was, and the pet name comes from the nested "pet" object's "pt_name" key.
 */
package com.allavio.pet.life.test.bean;

import com.alibaba.fastjson.JSONObject;

public class DTRMemberBean {
    private String uid;
    private String nickname;
    private String petName;

    public void parse(JSONObject jsonObject) {
        if (jsonObject != null) {
            setUid(jsonObject.getString("uid"));
            setNickname(jsonObject.getString("nickname"));
            JSONObject tmpObj = jsonObject.getJSONObject("pet");
            // When "pet" is absent, petName keeps its previous value instead of being cleared.
            if(tmpObj != null){
                setPetName(tmpObj.getString("pt_name"));
            }
        }
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPetName() {
        return petName;
    }
}
