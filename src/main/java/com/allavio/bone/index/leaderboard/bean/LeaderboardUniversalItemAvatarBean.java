package com.allavio.bone.index.leaderboard.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * The avatar of a leaderboard row: its type ("image" gets rounded corners, else a circle) and the
 * picture address.
 */
public class LeaderboardUniversalItemAvatarBean {
    private String type;
    private String value;

    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        type = jsonObject.getString("type");
        value = jsonObject.getString("value");
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
