/*
 * Nickname and avatar of a found member, read from the member JSON object. A null object leaves
 * both fields null; otherwise the avatar is always set to a fresh ImageBean filled by parserJson4.
 */
package com.allavio.bone.follow.invite.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class InvitePhoneMemberBean {
    //昵称
    private String nickname;
    //头像
    private ImageBean avatar;

    public InvitePhoneMemberBean() {
    }

    public InvitePhoneMemberBean(JSONObject json){
        parse(json);
    }

    public void parse(JSONObject json) {
        if(json == null){
            return;
        }

        setNickname(json.getString("nickname"));
        // A new ImageBean is set whenever json is non-null, so the adapter gets an avatar bean to
        // display.
        ImageBean imageBean = new ImageBean();
        imageBean.parserJson4(json.getJSONObject("avatar"));
        setAvatar(imageBean);
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }
}
