/*
 * Holds one friend entry parsed from a fastjson object. It carries an id, nickname, avatar image,
 * follow flag, last activity text, two navigation targets, pet names and a member level. The
 * constructor fills the fields once from the JSON, and getters and setters expose them.
 * getFriendSubTitle derives the row subtitle from the pet's ptName.
 */
package com.allavio.mall.content.topic.publish.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class ChooseFriendBean extends BaseBean {

    /**
     * The defaults are empty strings and fresh objects, so a null JSON leaves no null fields.
     * Parsing can still put null into a string when its key is missing, because fastjson's
     * getString returns null then.
     */
    private String uid="";
    private String nickName="";
    private ImageBean avatar =new ImageBean();
    private String followed="";
    private String last_dynamic="";
    private EpetTargetBean target=new EpetTargetBean();
    private EpetTargetBean chatTarget=new EpetTargetBean();
    private String petTypeName="";
    private String ptName="";
    private int member_level;

    public ChooseFriendBean(JSONObject json) {
        super();
        // With a null JSON every field keeps its default, and member_level stays 0.
        if(json==null){
            return;
        }
        this.uid = json.getString("uid");
        this.nickName = json.getString("nickname");
        this.followed = json.getString("followed");
        this.last_dynamic = json.getString("last_dynamic");
        // The avatar and both targets are the objects created by the field initializers. They are
        // filled in place rather than replaced.
        this.avatar.parserJson4(json.getJSONObject("avatar"));
        this.target.parse(json.getJSONObject("target"));
        this.chatTarget.parse(json.getJSONObject("chat_target"));
        // getIntValue gives 0 when the key is missing or null, so member_level never ends up
        // unset.
        this.member_level=json.getIntValue("member_level");
        JSONObject petJson = json.getJSONObject("pet");
        // Pet names are read only when a pet object exists. Otherwise they keep their empty
        // defaults.
        if(petJson!=null){
            this.petTypeName = petJson.getString("ptype_name");
            this.ptName = petJson.getString("pt_name");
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
     * Returns ptName when it is non-empty and otherwise an empty string, so a null ptName becomes
     * "" instead of null.
     */
    public String getFriendSubTitle(){
        if(!TextUtils.isEmpty(ptName)){
            return ptName;
        }
        return "";
    }
}
