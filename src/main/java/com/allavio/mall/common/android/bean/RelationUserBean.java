/*
 * Holds a related user's id, nickname and avatar, parsed from a fastjson object through the JSON
 * constructor or a later parse call.
 */
package com.allavio.mall.common.android.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

public class RelationUserBean extends BaseBean {
    private String uid;
    private String nickname;
    private ImageBean avatar;

    public RelationUserBean() {
    }

    public RelationUserBean(final JSONObject jsonObject) {
        // Passes 0 as BaseBean's argument, while the no-arg constructor uses BaseBean's default.
        super(0);
        // No null guard exists here or in parse. Passing a null object throws
        // NullPointerException.
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject){
        setUid(jsonObject.getString("uid"));
        setNickname(jsonObject.getString("nickname"));
        // A new ImageBean is built even when "avatar" is absent, and whatever parserJson4 returns
        // is stored.
        setAvatar(new ImageBean().parserJson4(jsonObject.getJSONObject("avatar")));
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public ImageBean getAvatar() {
        return avatar;
    }
}
