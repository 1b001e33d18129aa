/*
 * Holds one friend entry for the friend-selection page. The constructor fills it from a fastjson
 * object, and getters and setters then read or replace the fields. Every field starts as an empty
 * string, a new bean or zero, so a null input keeps those defaults. The nested "pet" object
 * supplies the pet type and pet name, and getFriendSubTitle builds the list subtitle from the pet
 * name.
 */
package com.allavio.mall.common.android.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 选择请好友页面的的好友信息
 */
public class SelectFriendBean extends BaseBean {
    /**
     * userid
     */
    private String uid = "";
    /**
     * 昵称
     */
    private String nickName = "";
    /**
     * The avatar is created up front because the constructor parses into this instance with
     * parserJson4 rather than assigning a new one; target and chatTarget are filled in place the
     * same way.
     */
    private ImageBean avatar = new ImageBean();
    private String followed = "";
    private String last_dynamic = "";
    /**
     * 目标对象
     */
    private EpetTargetBean target = new EpetTargetBean();

    /**
     * 聊天目标
     */
    private EpetTargetBean chatTarget = new EpetTargetBean();
    /**
     * 宠物类型
     */
    private String petTypeName = "";

    /**
     * 宠物名称
     */
    private String ptName = "";

    /**
     * 会员等级
     */
    private int member_level = 0;

    /**
     * fastjson's getString returns null for an absent key, so a present object without "uid" or
     * "nickname" replaces the "" default with null. getIntValue gives 0 when "member_level" is
     * missing.
     */
    public SelectFriendBean(JSONObject data) {

        if (data != null){
            this.uid = data.getString("uid");
            this.nickName = data.getString("nickname");
            this.followed = data.getString("followed");
            this.last_dynamic = data.getString("last_dynamic");
            // A missing "avatar", "target" or "chat_target" sub-object is passed on as null to the
            // existing bean's parse method.
            this.avatar.parserJson4(data.getJSONObject("avatar"));
            this.target.parse(data.getJSONObject("target"));
            this.chatTarget.parse(data.getJSONObject("chat_target"));
            this.member_level = data.getIntValue("member_level");
            JSONObject pet = data.getJSONObject("pet");
            // Without a "pet" object the pet type and pet name keep their "" defaults.
            if (pet != null){
                this.petTypeName = pet.getString("ptype_name");
                this.ptName = pet.getString("pt_name");
            }
        }

    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public String getFollowed() {
        return followed;
    }

    public void setFollowed(String followed) {
        this.followed = followed;
    }

    public String getLast_dynamic() {
        return last_dynamic;
    }

    public void setLast_dynamic(String last_dynamic) {
        this.last_dynamic = last_dynamic;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getPetTypeName() {
        return petTypeName;
    }

    public void setPetTypeName(String petTypeName) {
        this.petTypeName = petTypeName;
    }

    public EpetTargetBean getChatTarget() {
        return chatTarget;
    }

    public void setChatTarget(EpetTargetBean chatTarget) {
        this.chatTarget = chatTarget;
    }

    public String getPtName() {
        return ptName;
    }

    public void setPtName(String ptName) {
        this.ptName = ptName;
    }

    public int getMember_level() {
        return member_level;
    }

    public void setMember_level(int member_level) {
        this.member_level = member_level;
    }

    /**
     * Returns the pet name when it is non-empty and "" otherwise. A null ptName, which happens
     * when "pt_name" is absent, therefore comes back as "" rather than null.
     */
    public String getFriendSubTitle(){
        if (!TextUtils.isEmpty(ptName)){
            return ptName;
        }
        return "";
    }
}
