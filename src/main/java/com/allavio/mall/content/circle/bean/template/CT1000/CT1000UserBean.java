/*
 * Holds the author block of a circle feed item: parse reads one JSON object into profile, avatar,
 * follow, cp, constellation and pet fields. The CT1000InfoHelper.IUserData methods then derive the
 * small icon and text shown as the user's description. The isPet flag taken from the avatar
 * decides both: a pet avatar uses the first pet's sex icon, breed and age, while an owner uses the
 * gender icon, constellation and distance. parse should run before userDescText, since that list
 * is cached on its first call.
 */
package com.allavio.mall.content.circle.bean.template.CT1000;

import android.text.TextUtils;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.circle.bean.CirclePetBean;
import com.allavio.mall.content.circle.mvp.model.CT1000InfoHelper;
import com.allavio.mall.content.widget.template.bean.CircleCpBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CT1000UserBean implements CT1000InfoHelper.IUserData {
    /**
     * An empty or null uid makes isEmpty true, and isSelf compares this value with the signed-in
     * account's uid.
     */
    private String uid;
    //用户名称
    private String nickname;
    //用户等级
    private String lv;
    //用户头像
    private ImageBean avatar;
    //头像左上角标签
    private ImageBean tipIcon;
    //装饰品
    private ImageBean decorate;
    //用户关注状态
    private String followState;
    //距离
    private String distance;
    //官方会员标识，1 为是
    private int officeMember;
    //会员等级
    private int memberLevel;
    //cp
    private CircleCpBean cp;
    //头像是否为宠物
    private boolean isPet;
    //性别图标（宠主）
    private ImageBean genderIcon;
    //星座
    private CT1000ConstellationBean constellation;
    //点击事件
    private EpetTargetBean target;
    //关注的图标
    private ImageBean followIcon;
    //宠物
    private CirclePetBean pet;
    //宠物数量
    private int petSize;
    //用户简要信息处的字符串内容
    private List<String> userDescNames;

    /**
     * Returns without touching any field when the object is null or has no uid key, so such a bean
     * stays empty.
     */
    public void parse(JSONObject jsonObject) {
        if (jsonObject == null || !jsonObject.has("uid")) {
            return;
        }
        setUid(jsonObject.optString("uid"));
        setNickname(jsonObject.optString("nickname"));
        setTipIcon(new ImageBean().parserJson4(jsonObject.optJSONObject("avatar_tip_img")));
        JSONObject avatarObject = jsonObject.optJSONObject("avatar");
        // isPet, avatar and decorate all come from the avatar object; without it isPet stays
        // false, so the description falls back to the owner form.
        if (avatarObject != null) {
            setPet(avatarObject.optInt("is_pet") == 1);
            setAvatar(new ImageBean().parserJson4(avatarObject));
            setDecorate(new ImageBean().parserJson4(avatarObject.optJSONObject("decorate")));
        }
        setLv(jsonObject.optString("lv"));
        setMemberLevel(jsonObject.optInt("member_level"));
        setDistance(jsonObject.optString("distance"));
        setOfficeMember(jsonObject.optInt("office_member"));
        setFollowState(jsonObject.optString("followState"));
        setFollowIcon(new ImageBean().parserJson4(jsonObject.optJSONObject("follow_icon")));
        // optString gives an empty string for a missing cp, and a bare {} is skipped too, so cp
        // stays null unless a non-empty value is sent.
        String cpString = jsonObject.optString("cp");
        if (!TextUtils.isEmpty(cpString) && !"{}".equals(cpString)) {
            setCp(new CircleCpBean(jsonObject.optJSONObject("cp")));
        }
        genderIcon = new ImageBean().parserJson4(jsonObject.optJSONObject("gender_icon"));
        // Without the key, constellation stays null and the description leaves it out.
        if(jsonObject.has("constellation")){
            constellation = new CT1000ConstellationBean(jsonObject.optJSONObject("constellation"));
        }
        // Only the count and the first pet are kept: a pets array of 3 gives petSize 3 and pet
        // built from element 0, and a missing array gives 0 and no pet.
        JSONArray pets = jsonObject.optJSONArray("pets");
        this.petSize = null == pets ? 0 : pets.length();
        if (petSize > 0) {
            pet = new CirclePetBean(pets.optJSONObject(0));
        }
        // An empty target is ignored. A usable one is also handed to the avatar when the avatar
        // has none, so tapping the avatar leads where the user block does; an avatar's own target
        // is kept.
        if (jsonObject.has("target")) {
            EpetTargetBean targetBean = new EpetTargetBean(jsonObject.optJSONObject("target"));
            if (!targetBean.isEmpty()) {
                setTarget(targetBean);
                if (avatar != null && avatar.isEmptyTarget()) {
                    avatar.setTarget(targetBean);
                }
            }
        }
    }

    /**
     * Skips null or empty strings so the description list never holds blank entries.
     */
    private void addDescString(String content, List<String> objs) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        objs.add(content);
    }

    @Override
    public ImageBean userDescIcon() {
        // A pet avatar with no parsed pet yields null.
        ImageBean userDescText = null;
        if (isPet()) {
            userDescText = null == pet ? null : pet.getPetSexIcon();
        } else {
            userDescText = genderIcon;
        }
        return userDescText;
    }

    @Override
    public List<String> userDescText() {
        // Built once and cached, so later setPet, setConstellation or setDistance calls do not
        // change it. Example: an owner with no constellation and distance 1.2km gives [1.2km]; a
        // pet with a breed but an empty age gives only the breed.
        if (null == userDescNames) {
            userDescNames = new ArrayList<>();
            if (isPet()) {
                addDescString(null == pet ? "" : pet.getPetTypeName(), userDescNames);//品种
                addDescString(null == pet ? "" : pet.getPetAge(), userDescNames);//年龄
            } else {
                addDescString(constellation == null ? "" : constellation.getName(), userDescNames);//宠主：星座
                addDescString(distance, userDescNames);//距离
            }
        }
        return userDescNames;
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

    public void setFollowState(String followState) {
        this.followState = followState;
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

    public String getFollowState() {
        return followState;
    }

    public ImageBean getFollowIcon() {
        return followIcon;
    }

    /**
     * Only the value 1 counts; 0 or any other number reads as false.
     */
    public boolean isOfficeMember() {
        return officeMember == 1;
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

    /**
     * This overload sets the avatar-is-pet flag; setPet(CirclePetBean) stores the first pet
     * instead.
     */
    public void setPet(boolean pet) {
        isPet = pet;
    }

    public ImageBean getDecorate() {
        return decorate;
    }

    public void setDecorate(ImageBean decorate) {
        this.decorate = decorate;
    }

    public boolean isSelf() {
        return AccountServiceImpl.getInstance().getUid().equals(uid);
    }

    public ImageBean getGenderIcon() {
        return genderIcon;
    }

    public void setGenderIcon(ImageBean genderIcon) {
        this.genderIcon = genderIcon;
    }

    public CT1000ConstellationBean getConstellation() {
        return constellation;
    }

    public void setConstellation(CT1000ConstellationBean constellation) {
        this.constellation = constellation;
    }

    public CirclePetBean getPet() {
        return pet;
    }

    public void setPet(CirclePetBean pet) {
        this.pet = pet;
    }

}
