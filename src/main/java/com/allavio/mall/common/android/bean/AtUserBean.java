/*
 * Carries the name, id and type of a user referenced with @, plus optional tracking data. toString
 * writes name and id into a small JSON string, and getOnClickData falls back to that string.
 * equals and hashCode use the same three fields.
 */
package com.allavio.mall.common.android.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * @ 功能的用户信息
 */
public class AtUserBean implements Serializable {
    // 用户名称
    private String userName;
    // 用户id
    private String userId;
    // 类型
    private int type;

    // 埋点时使用的上报数据
    private String onClickData;

    public AtUserBean() {
    }

    public AtUserBean(String userName, String userId, int type) {
        this.userName = userName;
        this.userId = userId;
        this.type = type;
    }

    public AtUserBean(String userName, String userId) {
        this.userName = userName;
        this.userId = userId;
    }

    /**
     * 对于@的用户信息，在onClick中拼接的信息
     * {"nickname":"系统消息","uid":"5"}
     */
    @Override
    public String toString() {
        // userName must be non-null here. Every @ character is stripped, so a name of "@abc"
        // yields nickname "abc".
        JSONObject json = new JSONObject();
        //用户昵称
        json.put("nickname", userName.replace("@", ""));
        //用户id
        json.put("uid", userId);
        return json.toJSONString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AtUserBean targetUser = (AtUserBean) obj;
        // userId and userName are compared by calling equals on this object's values, so both must
        // be non-null here. onClickData takes no part in equality.
        if (!userId.equals(targetUser.userId)) {
            return false;
        }
        if (type != targetUser.type) {
            return false;
        }
        return userName.equals(targetUser.userName);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals checks, so equal beans always hash alike.
        return (userName.hashCode() + userId.hashCode()) * 31 + type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOnClickData() {
        return TextUtils.isEmpty(onClickData) ? toString() : onClickData;
    }

    public void setOnClickData(String onClickData) {
        this.onClickData = onClickData;
    }
}
