/*
 * Holds one reply's display data (ids, nicknames, content, time, reply and like counts, avatar and
 * pet), filled from either a fastjson or an org.json object by the two parse overloads. Its fields
 * and accessors match CircleCommentBean except that it has no hot_icon or icon fields. The
 * org.json overload takes the avatar target from the "target" key rather than member_target.
 * setAutoLike flips the local like flag without touching the like count.
 */
package com.allavio.mall.content.comment.mvp.model.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.PetBean;

public class CircleReplyBean {
    private String cid;
    private String aid;
    private boolean canReply;
    private String replyMemberNickname;
    private String memberTarget;
    private String nickname;
    /**
     * Reply count kept as text exactly as received.
     */
    private String replayNum;
    private ImageBean avatar;
    private String time;
    private String replyMemberTarget;
    private String content;
    private PetBean pet;

    /**
     * Like count as text; setAutoLike does not change it.
     */
    private String likes_num;
    private boolean like_state;
    private boolean isPet;

    /**
     * fastjson getters leave absent string keys as null. The avatar and pet beans are created and
     * stored even when their nested objects are absent from the input.
     */
    public void parse(JSONObject jsonObject) {
        // can_reply is read as a primitive boolean, so a missing key gives false.
        setCanReply(jsonObject.getBooleanValue("can_reply"));
        setReplyMemberNickname(jsonObject.getString("reply_member_nickname"));
        setMemberTarget(jsonObject.getString("member_target"));
        setNickname(jsonObject.getString("nickname"));
        setReplayNum(jsonObject.getString("replay_num"));

        ImageBean avatar = new ImageBean();
        avatar.parserJson4(jsonObject.getJSONObject("avatar"));
        setTime(jsonObject.getString("time"));
        setReplyMemberTarget(jsonObject.getString("reply_member_target"));
        setContent(jsonObject.getString("content"));

        PetBean pet = new PetBean();
        pet.parseCircle(jsonObject.getJSONObject("pet"));
        setPet(pet);

        setCid(jsonObject.getString("cid"));
        setAvatar(avatar);

        //点赞统计参数
        setLikes_num(jsonObject.getString("likes_num"));
        // The like and pet flags are true only when the value reads as exactly "1". "0", "true" or
        // a missing key give false.
        setLike_state("1".equals(jsonObject.getString("like_state")));
        setPet("1".equals(jsonObject.getString("is_pet")));
    }
    
    /**
     * Mirrors the fastjson overload using opt* getters, which fall back to an empty string or
     * false instead of null or an exception when keys are missing.
     */
    public void parse(org.json.JSONObject jsonObject) {
        setCanReply(jsonObject.optBoolean("can_reply"));
        setReplyMemberNickname(jsonObject.optString("reply_member_nickname"));
        setMemberTarget(jsonObject.optString("member_target"));
        setNickname(jsonObject.optString("nickname"));
        setReplayNum(jsonObject.optString("replay_num"));

        ImageBean avatar = new ImageBean();
        avatar.parserJson4(jsonObject.optJSONObject("avatar"));
        // The avatar target comes from a "target" object here. optJSONObject yields null when that
        // key is missing or is not an object.
        avatar.setTarget(jsonObject.optJSONObject("target"));
        setTime(jsonObject.optString("time"));
        setReplyMemberTarget(jsonObject.optString("reply_member_target"));
        setContent(jsonObject.optString("content"));

        PetBean pet = new PetBean();
        pet.parseCircle(jsonObject.optJSONObject("pet"));
        setPet(pet);

        setCid(jsonObject.optString("cid"));
        setAvatar(avatar);

        //点赞统计参数
        setLikes_num(jsonObject.optString("likes_num"));
        setLike_state("1".equals(jsonObject.optString("like_state")));
        setPet("1".equals(jsonObject.optString("is_pet")));
    }


    public boolean isCanReply() {
        return canReply;
    }

    public void setCanReply(boolean canReply) {
        this.canReply = canReply;
    }

    public String getReplyMemberNickname() {
        return replyMemberNickname;
    }

    public void setReplyMemberNickname(String replyMemberNickname) {
        this.replyMemberNickname = replyMemberNickname;
    }

    public String getMemberTarget() {
        return memberTarget;
    }

    public void setMemberTarget(String memberTarget) {
        this.memberTarget = memberTarget;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getReplayNum() {
        return replayNum;
    }

    public void setReplayNum(String replayNum) {
        this.replayNum = replayNum;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getReplyMemberTarget() {
        return replyMemberTarget;
    }

    public void setReplyMemberTarget(String replyMemberTarget) {
        this.replyMemberTarget = replyMemberTarget;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public PetBean getPet() {
        return pet;
    }

    /**
     * This overload stores the PetBean, while the boolean setPet overload further down sets isPet
     * instead.
     */
    public void setPet(PetBean pet) {
        this.pet = pet;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getLikes_num() {
        return likes_num;
    }

    public void setLikes_num(String likes_num) {
        this.likes_num = likes_num;
    }

    public boolean isLike_state() {
        return like_state;
    }

    /**
     * 自动更新JSON中是否点赞
     */
    public void setAutoLike(){
        // Flips only the local flag, for example true to false; likes_num stays as it was.
        setLike_state(!isLike_state());
    }

    public void setLike_state(boolean like_state) {
        this.like_state = like_state;
    }

    public boolean isPet() {
        return isPet;
    }

    /**
     * Sets isPet, not the pet bean stored by the PetBean overload of the same name.
     */
    public void setPet(boolean pet) {
        isPet = pet;
    }
}
