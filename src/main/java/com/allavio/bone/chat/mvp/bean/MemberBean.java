package com.allavio.bone.chat.mvp.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * The author ("member") of a shared post in a chat message.
 */
public class MemberBean {
    private String avatar;
    private String nickname;

    public MemberBean(JSONObject object) {
        if (object == null) {
            return;
        }
        avatar = object.getString("avatar");
        nickname = object.getString("nickname");
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
