/*
 * Holds one user's profile for a circle list item. It can be filled from an org.json object or
 * from a fastjson object. The org.json path reads the full profile, including gender icon,
 * distance and constellation. The fastjson path reads only the basic fields and the pet. sexIcon,
 * constellation and distance are what UserAdditionalInformationView reads through its interface.
 * Those three values are filled only by the org.json parse.
 */
package com.allavio.mall.content.circle.bean.template.CT3017;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.UserAdditionalInformationView;
import com.allavio.mall.content.circle.bean.CirclePetBean;

import org.json.JSONObject;

public class CircleTemplate3017ItemBean implements UserAdditionalInformationView.IUserInformation {
    /*─────────────────────────CT3017────────────────────────────*/
    private String uid;
    private String smellValue;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 头像
     */
    private ImageBean avatar;
    /**
     * 时间
     */
    private String time;
    /**
     * 用户等级
     */
    private int memberLevel;
    /**
     * 宠物信息
     */
    private CirclePetBean pet;
    /**
     * 性别
     */
    private ImageBean gender;
    /**
     * 距离
     */
    private String distance;
    /**
     * 星座
     */
    private String constellation;
    private ImageBean constellationIcon;

    /**
     * Missing strings become empty strings through optString, and a missing member_level becomes
     * 0.
     */
    public void parse(final JSONObject obj) {
        if (obj == null) {
            return;
        }
        setUid(obj.optString("uid"));
        setSmellValue(obj.optString("smell_value"));
        setNickname(obj.optString("nickname"));
        // A new avatar and a new gender icon are built on every call, even when their keys are
        // absent.
        setAvatar(new ImageBean().parserJson4(obj.optJSONObject("avatar")));
        setTime(obj.optString("time"));
        setMemberLevel(obj.optInt("member_level"));
        setGender(new ImageBean().parserJson4(obj.optJSONObject("gender_icon")));
        setDistance(obj.optString("distance"));
        // The name and icon are set only when "constellation" is a nested object; otherwise the
        // earlier values stay.
        JSONObject star = obj.optJSONObject("constellation");
        if (star != null) {
            setConstellation(star.optString("name"));
            setConstellationIcon(new ImageBean().parserJson4(star.optJSONObject("icon")));
        }
        // The pet is replaced only when the key exists, so a parse without it keeps the previous
        // pet, or null on a fresh object.
        if (obj.has("pet")) {
            pet = new CirclePetBean(obj.optJSONObject("pet"));
        }
    }

    /**
     * Reads only uid, smell value, nickname, avatar, time, level and pet. Gender, distance and
     * constellation are left untouched, so after this parse alone the interface methods return
     * null. Missing strings come back as null here, not as empty strings as in the org.json
     * overload.
     */
    public void parse(final com.alibaba.fastjson.JSONObject obj) {
        if (obj == null) {
            return;
        }
        setUid(obj.getString("uid"));
        setSmellValue(obj.getString("smell_value"));
        setNickname(obj.getString("nickname"));
        setAvatar(new ImageBean().parserJson4(obj.getJSONObject("avatar")));
        setTime(obj.getString("time"));
        // getIntValue gives 0 when the key is missing or null.
        setMemberLevel(obj.getIntValue("member_level"));
        // As in the other overload, an absent "pet" key keeps the pet that was already held.
        if (obj.containsKey("pet")) {
            pet = new CirclePetBean(obj.getJSONObject("pet"));
        }
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSmellValue(String smellValue) {
        this.smellValue = smellValue;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setPet(CirclePetBean pet) {
        this.pet = pet;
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

    public String getUid() {
        return uid;
    }

    public String getSmellValue() {
        return smellValue;
    }

    public String getNickname() {
        return nickname;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public String getTime() {
        return time;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public CirclePetBean getPet() {
        return pet;
    }

    /**
     * Returns the gender icon, which only the org.json parse fills.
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
}
