/*
 * Holds one comment's display data (ids, nicknames, content, time, reply and like counts, avatar,
 * pet and two icons), filled by one of two parse overloads: one takes a fastjson object and one an
 * org.json object. Both read the same keys. The org.json version uses opt* getters and also passes
 * the member_target object to the avatar. The rest is plain getters and setters plus setAutoLike,
 * which flips the local like flag.
 */
package com.allavio.mall.content.comment.mvp.model.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.PetBean;

public class CircleCommentBean {
    private String cid;
    private String aid;
    private boolean canReply;
    private String replyMemberNickname;
    private String memberTarget;
    private String nickname;
    /**
     * Reply count kept as text, while CommentReplyParse reads the same replay_num key as an int.
     */
    private String replayNum;
    private ImageBean avatar;
    private String time;
    private String replyMemberTarget;
    private String content;
    private PetBean pet;

    /**
     * Like count kept as text; setAutoLike leaves it unchanged.
     */
    private String likes_num;
    private boolean like_state;
    private boolean isPet;

    private ImageBean hot_icon;
    private ImageBean icon;

    /**
     * Reads with fastjson getters, so absent string keys leave the fields null and an absent
     * can_reply gives false. The nested avatar, pet, hot_icon and icon objects are each handed to
     * a freshly created bean, and that bean is stored whatever the nested value was.
     */
    public void parse(JSONObject jsonObject) {
        setCid(jsonObject.getString("cid"));
        setAid(jsonObject.getString("aid"));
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

        // setPet is overloaded: this PetBean version sets pet, while the boolean version at the
        // end of the method sets the isPet flag.
        setPet(pet);

        setAvatar(avatar);

        ImageBean hot_icon = new ImageBean();
        hot_icon.parserJson4(jsonObject.getJSONObject("hot_icon"));
        setHot_icon(hot_icon);

        ImageBean icon = new ImageBean();
        icon.parserJson4(jsonObject.getJSONObject("icon"));
        setIcon(icon);

        setLikes_num(jsonObject.getString("likes_num"));
        // Only a value whose text is exactly "1" counts as true. "1" or a numeric 1 gives true,
        // while "0", "true" or a missing key give false. The same rule sets isPet from is_pet.
        setLike_state("1".equals(jsonObject.getString("like_state")));
        setPet("1".equals(jsonObject.getString("is_pet")));

    }

    /**
     * Maps the same keys as the fastjson overload, but the opt* getters do not throw on missing
     * keys. optString falls back to an empty string rather than null, and optBoolean falls back to
     * false.
     */
    public void parse(org.json.JSONObject jsonObject) {
        setCid(jsonObject.optString("cid"));
        setAid(jsonObject.optString("aid"));
        setCanReply(jsonObject.optBoolean("can_reply"));
        setReplyMemberNickname(jsonObject.optString("reply_member_nickname"));
        setMemberTarget(jsonObject.optString("member_target"));
        setNickname(jsonObject.optString("nickname"));
        setReplayNum(jsonObject.optString("replay_num"));

        ImageBean avatar = new ImageBean();
        avatar.parserJson4(jsonObject.optJSONObject("avatar"));
        // member_target is read twice: as text into memberTarget, and as an object for the
        // avatar's target. optJSONObject yields null when the value is not a JSON object.
        avatar.setTarget(jsonObject.optJSONObject("member_target"));

        setTime(jsonObject.optString("time"));
        setReplyMemberTarget(jsonObject.optString("reply_member_target"));
        setContent(jsonObject.optString("content"));

        PetBean pet = new PetBean();
        pet.parseCircle(jsonObject.optJSONObject("pet"));

        setPet(pet);

        setAvatar(avatar);
        ImageBean hot_icon = new ImageBean();
        hot_icon.parserJson4(jsonObject.optJSONObject("hot_icon"));
        setHot_icon(hot_icon);

        ImageBean icon = new ImageBean();
        icon.parserJson4(jsonObject.optJSONObject("icon"));
        setIcon(icon);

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

    public void setLike_state(boolean like_state) {
        this.like_state = like_state;
    }

    /**
     * 自动更新是否已经点赞
     */
    public void setAutoLike() {
        // Flips only the local flag, for example true to false, and leaves likes_num as it was.
        setLike_state(!isLike_state());
    }

    public ImageBean getHot_icon() {
        return hot_icon;
    }

    public void setHot_icon(ImageBean hot_icon) {
        this.hot_icon = hot_icon;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public boolean isPet() {
        return isPet;
    }

    /**
     * Sets the isPet flag, not the pet bean; both parse methods call it last with the is_pet
     * result.
     */
    public void setPet(boolean pet) {
        isPet = pet;
    }
}
