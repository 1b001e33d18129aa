/*
 * Holds the follow-page counts for one pet: pet name, friends, follows, likes, visits, fans and a
 * new-visit tip flag. Counts are kept as the strings the server sends. The public fields start as
 * "" and are filled by parse, which can be called again on the same instance to refresh them.
 */
package com.allavio.bone.follow.ui.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 关注的统计信息
 */
public class FollowMenuBean {
    public String pid;
    // 宠物的名称
    public String petName ="";
    // 朋友数量
    public String friendNum ="";
    // 关注数量
    public String followNum ="";
    // 喜欢数量
    public String likesMemberNum ="";
    // 浏览数量
    public String visitMemberNum ="";
    // 粉丝数量
    public String fansNum ="";
    // 新浏览的提示
    public int newVisitTip;

    /**
     * A null object leaves every field unchanged. A missing key overwrites its field with null
     * through getString, while a missing new_visit_tip becomes 0 through getIntValue. Fields are
     * not reset between calls, so a key dropped in a later response becomes null rather than
     * keeping its old value.
     */
    public void parse(JSONObject jsonObject){
        if(jsonObject!=null){
            // 宠物的名称
            setPetName(jsonObject.getString("pet_name"));
            // 朋友数量
            setFriendNum(jsonObject.getString("friend_num"));
            // 喜欢数量
            setLikesMemberNum(jsonObject.getString("likes_member_num"));
            // 关注数量
            setFollowNum(jsonObject.getString("follow_num"));
            // 粉丝数量
            setFansNum(jsonObject.getString("fans_num"));
            // 浏览数量
            setVisitMemberNum(jsonObject.getString("visit_member_num"));
            // 新浏览提示
            setNewVisitTip(jsonObject.getIntValue("new_visit_tip"));
        }
    }

    public void setFriendNum(String friendNum) {
        this.friendNum = friendNum;
    }

    public void setLikesMemberNum(String likesMemberNum) {
        this.likesMemberNum = likesMemberNum;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public void setVisitMemberNum(String visitMemberNum) {
        this.visitMemberNum = visitMemberNum;
    }

    /**
     * Stored as an int, unlike the string counts; parse sets 0 when the key is absent.
     */
    public void setNewVisitTip(int newVisitTip) {
        this.newVisitTip = newVisitTip;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }
}
