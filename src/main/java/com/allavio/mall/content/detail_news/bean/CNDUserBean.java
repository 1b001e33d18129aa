/*
 * Holds one user's nickname, avatar and jump target, which parse fills from a JSON object.
 * shareObject is never read from JSON and is set only through its setter.
 */
package com.allavio.mall.content.detail_news.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 用户信息
 */
public class CNDUserBean {
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 头像
     */
    private String avatar;
    /**
     * 跳转目标
     */
    private EpetTargetBean target;
    /**
     * 分享对象
     */
    private String shareObject;

    /**
     * A null object leaves every field unchanged, so earlier values stay in place.
     */
    public void parse(JSONObject object) {
        if (object != null) {
            setNickname(object.getString("nickname"));
            setAvatar(object.getString("avatar"));
            // A target bean is created even when the "target" key is absent, so after parsing any
            // non-null object the target field is set.
            setTarget(new EpetTargetBean(object.getJSONObject("target")));

        }

    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setShareObject(String shareObject) {
        this.shareObject = shareObject;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public String getShareObject() {
        return shareObject;
    }
}
