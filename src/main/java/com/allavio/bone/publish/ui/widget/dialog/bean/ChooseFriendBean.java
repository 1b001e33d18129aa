/*
 * Holds one friend entry read from a fastjson object. The constructor copies uid, nickname, follow
 * flag, latest dynamic and member level through the setters, fills the avatar and both targets in
 * place, and reads the pet names from a nested "pet" object. When the JSON is null every field
 * keeps its default. The friend list adapter shows getFriendSubTitle as the row subtitle.
 */
package com.allavio.bone.publish.ui.widget.dialog.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class ChooseFriendBean extends BaseBean {
    /**
     * These start as empty strings, but a key missing from the JSON makes fastjson's getString
     * return null, which the constructor then stores over the default.
     */
    private String uid = "";
    private String nickName = "";

    /**
     * 头像
     */
    private ImageBean avatar = new ImageBean();

    /**
     * 默认没关注
     */
    private String followed = "";

    /**
     * 最新动态
     */
    private String last_dynamic = "";

    /**
     * Filled from the "target" key; chatTarget below is filled from "chat_target" in the same way.
     */
    private EpetTargetBean target = new EpetTargetBean();

    private EpetTargetBean chatTarget = new EpetTargetBean();

    /**
     * 宠物主类型
     */
    private String petTypeName = "";

    /**
     * 宠物小类型
     */
    private String ptName = "";

    /**
     * fastjson's getIntValue yields 0 for a missing key, so a friend with no level reads as level
     * 0.
     */
    private int member_level;

    public ChooseFriendBean(JSONObject jsonObject) {
        // With null input nothing is parsed, and every field keeps its empty or freshly created
        // default.
        if (jsonObject != null) {
            final String nUid = jsonObject.getString("uid");
            setUid(nUid);

            String nickname = jsonObject.getString("nickname");
            setNickName(nickname);

            String followed = jsonObject.getString("followed");
            setFollowed(followed);

            String last_dynamic = jsonObject.getString("last_dynamic");
            setLast_dynamic(last_dynamic);

            // The avatar instance created at the field is filled in place rather than replaced.
            avatar.parserJson4(jsonObject.getJSONObject("avatar"));

            target.parse(jsonObject.getJSONObject("target"));

            chatTarget.parse(jsonObject.getJSONObject("chat_target"));

            int memberLevel = jsonObject.getIntValue("member_level");
            setMember_level(memberLevel);

            // The pet names are read only when a "pet" object is present; otherwise both stay "".
            JSONObject petObject = jsonObject.getJSONObject("pet");
            if (petObject != null) {
                String petTypeName = petObject.getString("ptype_name");
                setPetTypeName(petTypeName);

                String ptName = petObject.getString("pt_name");
                setPtName(ptName);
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

    /**
     * The setters replace the whole object, unlike the constructor, which fills the existing one.
     */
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
     * Returns ptName when it is non-empty and "" otherwise, so a null ptName from a missing
     * "pt_name" also becomes "". For example, pet {"ptype_name":"A","pt_name":"B"} gives "B";
     * petTypeName is never used here.
     */
    public String getFriendSubTitle() {
        if (!TextUtils.isEmpty(ptName)) {
            return ptName;
        }
        return "";
    }
}
