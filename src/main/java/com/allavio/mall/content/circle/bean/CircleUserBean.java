/*
 * Holds one circle user's profile, read from a JSON object by parse and exposed through getters.
 * parse returns early unless the object has a uid. Otherwise it reads the nickname, avatar and its
 * nested decoration and pet flag, level, distance, icons and an optional cp object. It then fills
 * target and pets only when those keys exist, so earlier values survive when they are absent. The
 * avatar's target can be filled from the user target, and isSelf compares the uid with the
 * logged-in account's uid.
 */
package com.allavio.mall.content.circle.bean;

import android.text.TextUtils;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.widget.template.bean.CircleCpBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CircleUserBean {
    //用户ID
    private String uid;
    //用户昵称
    private String nickname;
    /**
     * Set only when the JSON has a non-empty target; otherwise it keeps its previous value, null
     * on a new bean.
     */
    private EpetTargetBean target;
    //会员等级
    private String lv;
    //用户头像
    private ImageBean avatar;
    //头像提示icon
    private ImageBean tipIcon;
    //距离
    private String distance;
    //关注icon
    private ImageBean followIcon;

    /**
     * Final and never reassigned: parse clears and refills this same list, and getPets hands it
     * out directly, so holders of the reference see later parses.
     */
    private final List<CirclePetBean> pets = new ArrayList<>();
    /**
     * Raw flag from office_member; isOfficeMember treats only the value 1 as true.
     */
    private int officeMember;
    /**
     * 会员身份
     */
    private int memberLevel;
    private CircleCpBean cp;
    /**
     * isPet  是否是宠物  0不是  1是
     * */
    private boolean isPet;
    /**
     * Comes from the decorate object nested inside avatar, not from the top level.
     */
    private ImageBean decorate;

    public void parse(JSONObject object) {
        // A null object or one without uid is ignored entirely, leaving every field as it was.
        if (object == null || !object.has("uid")) {
            return;
        }
        setUid(object.optString("uid"));
        setNickname(object.optString("nickname"));
        setTipIcon(new ImageBean().parserJson4(object.optJSONObject("avatar_tip_img")));
        JSONObject avatarObject = object.optJSONObject("avatar");
        setAvatar(new ImageBean().parserJson4(avatarObject));
        // With no avatar object, null is passed for the decoration as well.
        setDecorate(new ImageBean().parserJson4(avatarObject == null ? null : avatarObject.optJSONObject("decorate")));
        // True only when avatar exists and its is_pet equals 1; a missing avatar or key gives
        // false.
        setPet(avatarObject != null && avatarObject.optInt("is_pet") == 1);
        setLv(object.optString("lv"));
        setMemberLevel(object.optInt("member_level"));
        setDistance(object.optString("distance"));
        setOfficeMember(object.optInt("office_member"));
        setFollowIcon(new ImageBean().parserJson4(object.optJSONObject("follow_icon")));
        String cpJson = object.optString("cp");
        // cp is parsed only when its text is neither empty nor "{}". For example, "cp":{} or a
        // missing key leaves cp unchanged (null on a new bean).
        if (!TextUtils.isEmpty(cpJson)&&!"{}".equals(cpJson)){
            setCp(new CircleCpBean(object.optJSONObject("cp")));
        }

        if (object.has("target")) {
            EpetTargetBean targetBean = new EpetTargetBean(object.optJSONObject("target"));
            if (!targetBean.isEmpty()) {
                setTarget(targetBean);
                // The user target is copied onto the avatar only when the avatar has none, so a
                // target the avatar parsed itself takes priority.
                if (avatar.isEmptyTarget()) {
                    avatar.setTarget(targetBean);
                }
            }
        }

        // The list is cleared only when the key is present; a null array gives size 0 and leaves
        // the list empty. Each element goes through optJSONObject, so a non-object entry is passed
        // to CirclePetBean as null.
        if (object.has("pets")) {
            pets.clear();
            JSONArray array = object.optJSONArray("pets");
            int size = array == null ? 0 : array.length();
            if (size > 0) {
                for (int index = 0; index < size; index++) {
                    pets.add(new CirclePetBean(array.optJSONObject(index)));
                }
            }
        }
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setLv(String lv) {
        this.lv = lv;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public void setFollowIcon(ImageBean followIcon) {
        this.followIcon = followIcon;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setOfficeMember(int officeMember) {
        this.officeMember = officeMember;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setCp(CircleCpBean cp) {
        this.cp = cp;
    }

    /**
     * True when uid is null or "", which covers beans that parse rejected.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(uid);
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLv() {
        return lv;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public ImageBean getTipIcon() {
        return tipIcon;
    }

    public void setTipIcon(ImageBean tipIcon) {
        this.tipIcon = tipIcon;
    }

    public String getDistance() {
        return distance;
    }

    public ImageBean getFollowIcon() {
        return followIcon;
    }

    public List<CirclePetBean> getPets() {
        return pets;
    }

    /**
     * Only exactly 1 counts; 0, a missing key or any other number gives false.
     */
    public boolean isOfficeMember() {
        return officeMember == 1;
    }

    public int getPetSize() {
        return pets == null ? 0 : pets.size();
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public CircleCpBean getCp() {
        return cp;
    }
    public boolean isPet() {
        return isPet;
    }

    public void setPet(boolean pet) {
        isPet = pet;
    }

    public ImageBean getDecorate() {
        return decorate;
    }

    public void setDecorate(ImageBean decorate) {
        this.decorate = decorate;
    }

    /**
     * 判断是否是当前登录用户
     */
    public boolean isSelf() {
        // Calls equals on the account uid with this bean's uid as the argument.
        return AccountServiceImpl.getInstance().getUid().equals(getUid());
    }
}
