/*
 * Reads one string from the avatar object in its constructor; a null object leaves the value null.
 */
package com.allavio.mall.content.reward.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 赏榜头像对象：图片地址在 "value"
 */
public class RankAvatarBean {
    private String value;

    public RankAvatarBean(JSONObject data) {
        if (data != null) {
            value = data.getString("value");
        }
    }

    public String getValue() {
        return value;
    }
}
