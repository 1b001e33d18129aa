/*
 * Holds one entry of a user who gave a like, filled from a fastjson object. The constructor hands
 * the object to parse, which copies the profile fields, reads the nested constellation object, and
 * builds ImageBean and EpetTargetBean children. The gender, constellation name and distance are
 * then exposed to UserAdditionalInformationView through the IUserInformation methods, alongside
 * ordinary getters and setters.
 */
package com.allavio.mall.common.android.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.UserAdditionalInformationView;

/**
 * The profile widget reads this bean only through sexIcon, constellation and distance. Every other
 * field is reached through the plain getters.
 */
public class LikeBean extends BaseBean implements UserAdditionalInformationView.IUserInformation {
    private String uid;            //		String	用户id
    private String nickname;
    private String avatar;
    private ImageBean gender;
    private String distance;
    private String constellation;
    private ImageBean constellationIcon;
    private ImageBean rankIcon;
    private String rank;
    private EpetTargetBean target;
    private String likeNum;
    private String lastTime;


    /**
     * All work is delegated to parse. A null object therefore leaves every field null.
     */
    public LikeBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        // With a null object nothing is touched, so a second parse(null) keeps the values from an
        // earlier parse.
        if (jsonObject != null) {
            setUid(jsonObject.getString("uid"));//用户ID
            setNickname(jsonObject.getString("nickname"));//用户昵称
            setAvatar(jsonObject.getString("avatar"));//用户头像
            // A new ImageBean is built here even when the "gender" key is absent. Whatever
            // parserJson4 returns for that missing object is what gets stored.
            setGender(new ImageBean().parserJson4(jsonObject.getJSONObject("gender")));//性别图标
            setDistance(jsonObject.getString("distance"));
            // Name and icon both come from one nested "constellation" object, read as its "name"
            // and "icon" keys.
            JSONObject jsonObjectConstellation = jsonObject.getJSONObject("constellation");
            // Without the nested object, constellation and constellationIcon keep their earlier
            // values, which are null on a fresh bean.
            if (jsonObjectConstellation != null) {
                setConstellation(jsonObjectConstellation.getString("name"));//星座名字
                setConstellationIcon(new ImageBean().parserJson4(jsonObjectConstellation.getJSONObject("icon")));//星座图标
            }
            // rank and target are assigned directly instead of through their setters. Because
            // those setters only assign, the result is the same.
            rank = jsonObject.getString("rank");
            // A new EpetTargetBean is created on every parse, even when "target" is missing.
            target = new EpetTargetBean(jsonObject.getJSONObject("target"));
            setLikeNum(jsonObject.getString("like_num"));//文案
            setLastTime(jsonObject.getString("last_time"));//点赞时间
            // rankIcon is read from "rank_icon", a separate key from the string "rank".
            rankIcon = new ImageBean().parserJson4(jsonObject.getJSONObject("rank_icon"));
        }
    }

    /**
     * Returns the same ImageBean object that getGender returns.
     */
    @Override
    public ImageBean sexIcon() {
        return gender;
    }

    @Override
    public String constellation() {
        // Reports only the constellation name, never constellationIcon.
        return constellation;
    }

    @Override
    public String distance() {
        return distance;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setRankIcon(ImageBean rankIcon) {
        this.rankIcon = rankIcon;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(ImageBean gender) {
        this.gender = gender;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setConstellationIcon(ImageBean constellationIcon) {
        this.constellationIcon = constellationIcon;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }


    public String getUid() {
        return uid;
    }

    public ImageBean getRankIcon() {
        return rankIcon;
    }

    public String getNickname() {
        return nickname;
    }

    public ImageBean getGender() {
        return gender;
    }

    public String getDistance() {
        return distance;
    }

    public String getConstellation() {
        return constellation;
    }

    public ImageBean getConstellationIcon() {
        return constellationIcon;
    }

    public String getRank() {
        return rank;
    }

    public String getAvatar() {
        return avatar;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public String getLastTime() {
        return lastTime;
    }
}
