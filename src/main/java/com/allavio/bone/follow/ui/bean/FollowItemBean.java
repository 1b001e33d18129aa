/*
 * Parses one followed-user entry from a fastjson JSONObject into fields read by
 * FollowFollowListAdapter. UserAdditionalInformationView reads gender, constellation and distance
 * through sexIcon, constellation and distance. All parsing happens in the constructor, and the
 * nested constellation and pet objects are optional. When the JSON is null, ptName and petTypeName
 * stay "", target and chatTarget stay empty EpetTargetBeans, memberLevel stays 0 and the other
 * fields stay null.
 */
package com.allavio.bone.follow.ui.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.UserAdditionalInformationView;

public class FollowItemBean extends BaseBean implements UserAdditionalInformationView.IUserInformation {
    private String uid;
    private String nickName;
    // 会员等级
    private int memberLevel;
    // 是否关注
    private String followed;
    // 性别
    private ImageBean gender;
    // 距离
    private String distance;
    // 星座的文字
    private String constellation;
    // 星座的图标
    private ImageBean constellationIcon;
    // 宠物的名称
    private String ptName = "";
    // 类型的名称
    private String petTypeName = "";
    // 头像图片
    private ImageBean avatar;
    // 跳转路由
    private EpetTargetBean target = new EpetTargetBean();
    // 聊天跳转路由
    private EpetTargetBean chatTarget = new EpetTargetBean();

    /**
     * Unlike ptName and petTypeName, this has no default, so it stays null unless a pet object is
     * present.
     */
    private String petAge;

    /**
     * Missing string keys become null through getString, and a missing member_level becomes 0
     * through getIntValue. The adapter passes "followed" to Integer.parseInt, so it must be a
     * numeric string such as "0" or "1". The route fields are filled in place by parse on the
     * default instances, not replaced.
     */
    public FollowItemBean(JSONObject jsonObject) {
        super();
        // A null object skips all parsing and keeps every field default listed above.
        if (jsonObject != null) {
            // 用户的ID
            setUid(jsonObject.getString("uid"));
            // 昵称
            setNickName(jsonObject.getString("nickname"));
            // 头像
            setAvatar(new ImageBean().parserJson4(jsonObject.getJSONObject("avatar")));
            // 会员等级
            setMemberLevel(jsonObject.getIntValue("member_level"));
            // 是否关注了对方
            setFollowed(jsonObject.getString("followed"));
            // 性别
            setGender(new ImageBean().parserJson4(jsonObject.getJSONObject("gender")));
            // 距离
            setDistance(jsonObject.getString("distance"));
            // 星座
            final JSONObject objConstellation = jsonObject.getJSONObject("constellation");
            // If the constellation object is absent, both constellation and its icon stay null.
            if (objConstellation != null) {
                setConstellation(objConstellation.getString("name"));
                setConstellationIcon(new ImageBean().parserJson4(objConstellation.getJSONObject("icon")));
            }
            // 跳转路由
            target.parse(jsonObject.getJSONObject("target"));
            // 聊天路由
            chatTarget.parse(jsonObject.getJSONObject("chat_target"));
            // 宠物信息
            final JSONObject jsonObjectPet = jsonObject.getJSONObject("pet");
            // If the pet object is absent, the pet fields keep their defaults. If it is present
            // but a key is missing, getString overwrites the "" default with null.
            if (jsonObjectPet != null) {
                // 宠物名称
                ptName = jsonObjectPet.getString("pt_name");
                // 宠物年龄
                petAge = jsonObjectPet.getString("pt_age");
                // 宠物类型
                petTypeName = jsonObjectPet.getString("ptype_name");
            }
        }
    }

    /**
     * Part of IUserInformation; the gender image doubles as the sex icon shown by
     * UserAdditionalInformationView.
     */
    @Override
    public ImageBean sexIcon() {
        return gender;
    }

    @Override
    public String constellation() {
        return constellation;
    }

    @Override
    public String distance() {
        return distance;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setFollowed(String followed) {
        this.followed = followed;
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

    public void setPtName(String ptName) {
        this.ptName = ptName;
    }

    public void setPetTypeName(String petTypeName) {
        this.petTypeName = petTypeName;
    }

    public void setPetAge(String petAge) {
        this.petAge = petAge;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    /**
     * Replaces the default instance created with the field, so passing null makes getTarget return
     * null.
     */
    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    /**
     * Replaces the default chat route instance; passing null makes getChatTarget return null.
     */
    public void setChatTarget(EpetTargetBean chatTarget) {
        this.chatTarget = chatTarget;
    }

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public String getFollowed() {
        return followed;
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

    public String getPtName() {
        return ptName;
    }

    public String getPetTypeName() {
        return petTypeName;
    }

    public String getPetAge() {
        return petAge;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public EpetTargetBean getChatTarget() {
        return chatTarget;
    }
}
