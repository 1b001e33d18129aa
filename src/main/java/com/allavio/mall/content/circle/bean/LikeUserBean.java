/*
 * Describes a user who liked something: uid, nickname, avatar URL and jump target. It can be built
 * from a bare avatar URI or parsed from org.json or fastjson. Both parse methods do nothing unless
 * a "uid" key exists. The org.json overload accepts the avatar either as a plain string or as an
 * object whose "src" holds the URL.
 */
package com.allavio.mall.content.circle.bean;

import android.text.TextUtils;

import com.allavio.mall.common.util.target.EpetTargetBean;

import org.json.JSONObject;

public class LikeUserBean {

    public LikeUserBean(){

    }

    public LikeUserBean(String uri){
        avatar = uri;
    }

    public LikeUserBean(JSONObject value){
        parse(value);
    }

    public LikeUserBean(com.alibaba.fastjson.JSONObject value){
        parse(value);
    }

    public void parse(JSONObject value){
        if(null == value || !value.has("uid")){
            return;
        }
        setUid(value.optString("uid"));
        setNickname(value.optString("nickname"));
        String avatarValue = value.optString("avatar");
        // optString returns a nested object as its JSON text, so a leading "{" marks object form;
        // a plain string is kept as it is, and a missing value becomes "".
        if(TextUtils.isEmpty(avatarValue) || !avatarValue.startsWith("{")){
            setAvatar(TextUtils.isEmpty(avatarValue) ? "" : avatarValue);
        }else{
            // For "avatar": {"src": "a.png"} the stored avatar is "a.png".
            setAvatar(value.optJSONObject("avatar").optString("src"));
        }
        if(value.has("target")){
            setTarget(new EpetTargetBean(value.optJSONObject("target")));
        }
    }

    public void parse(com.alibaba.fastjson.JSONObject value){
        if(null == value || !value.containsKey("uid")){
            return;
        }
        setUid(value.getString("uid"));
        setNickname(value.getString("nickname"));
        // This overload stores the avatar string as it is, with no object check, and a missing key
        // leaves it null.
        setAvatar(value.getString("avatar"));
        if(value.containsKey("target")){
            setTarget(new EpetTargetBean(value.getJSONObject("target")));
        }
    }

    private String uid;
    private EpetTargetBean target;
    private String nickname;
    private String avatar;

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getUid() {
        return uid;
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
}
