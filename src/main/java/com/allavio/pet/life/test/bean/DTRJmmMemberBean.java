package com.allavio.pet.life.test.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * The matchmaker ("jmm_member") shown in the first step of the test result dialog. A null input
 * leaves every field unchanged.
 */
public class DTRJmmMemberBean {
    private String nickname;
    private String avatar;

    public void parse(JSONObject jsonObject) {
        if (jsonObject != null) {
            setNickname(jsonObject.getString("nickname"));
            setAvatar(jsonObject.getString("avatar"));
        }
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
