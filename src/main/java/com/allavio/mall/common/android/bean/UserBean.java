/*
 * Holds a user profile parsed from a fastjson object, plus a mutable extendsParam map for extra
 * values. parse fills required fields unconditionally and optional ones only when their keys
 * exist. The helper methods then interpret the raw values: isEmpty looks at uid, isMan and isWomen
 * at the gender code, noAge at ageName, and getPhotoUrl at avatar.
 */
package com.allavio.mall.common.android.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

public class UserBean {
    private String uid;
    private String nickName;
    private String username;
    private String birth;
    private ImageBean avatar;
    private String lv;
    private String age;
    private String ageName;
    private int gender;
    private String genderName;
    private int followed;
    private ImageBean genderIcon;
    private boolean isVip = false;
    /**
     * This is final and created in the constructor. clearExtendsParam and putExtendsParam change
     * the same object that getExtendsParam returns.
     */
    private final JSONObject extendsParam;

    public UserBean() {
        super();
        extendsParam = new JSONObject();
    }

    public void parse(JSONObject jsonObject) {
        // A null or empty object leaves every field as it was, so reparsing with {} does not reset
        // the bean.
        if (jsonObject == null || jsonObject.isEmpty()) {
            return;
        }
        setUid(jsonObject.getString("uid"));
        setNickName(jsonObject.getString("nickname"));
        setUsername(jsonObject.getString("username"));
        // avatar is replaced only when the key is present. Otherwise the earlier ImageBean
        // remains.
        if (jsonObject.containsKey("avatar")) {
            setAvatar(new ImageBean().parserJson4(jsonObject.getJSONObject("avatar")));
        }
        setLv(jsonObject.getString("lv"));
        setBirth(jsonObject.getString("birth"));
        // Both age and ageName start from "age". For {"age":"3","agename":"3 years"} this gives
        // age "3" and ageName "3 years"; without "agename", ageName stays "3".
        setAge(jsonObject.getString("age"));
        setAgeName(jsonObject.getString("age"));
        // getIntValue gives 0 for an absent "followed" or "gender".
        setFollowed(jsonObject.getIntValue("followed"));
        setGender(jsonObject.getIntValue("gender"));
        setGenderName(jsonObject.getString("gendername"));
        if (jsonObject.containsKey("agename")) {
            setAgeName(jsonObject.getString("agename"));
        }
        if (jsonObject.containsKey("gendericon")) {
            setGenderIcon(new ImageBean().parserJson4(jsonObject.getJSONObject("gendericon")));
        }
        if (jsonObject.containsKey("is_vip")) {
            // is_vip is updated only when the key exists, so the default false or an earlier value
            // otherwise remains.
            setVip(jsonObject.getBooleanValue("is_vip"));
        }
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public void setLv(String lv) {
        this.lv = lv;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setAgeName(String ageName) {
        this.ageName = ageName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGenderName(String genderName) {
        this.genderName = genderName;
    }

    public void setGenderIcon(ImageBean genderIcon) {
        this.genderIcon = genderIcon;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public void clearExtendsParam() {
        extendsParam.clear();
    }

    public void putExtendsParam(String name, Object value) {
        extendsParam.put(name, value);
    }

    public boolean isEmpty() {
        // True when uid is null or "", for example before any parse or when the payload had no
        // "uid".
        return TextUtils.isEmpty(uid);
    }

    public boolean isVip() {
        return isVip;
    }

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUsername() {
        return username;
    }

    public String getBirth() {
        return birth;
    }

    public ImageBean getAvatar() {
        return avatar;
    }


    /**
     * Returns "" when there is no avatar, so callers get a string rather than null.
     */
    public String getPhotoUrl() {
        if (null == avatar) {
            return "";
        }
        return avatar.getUrl();
    }

    public String getLv() {
        return lv;
    }


    /**
     * @return 返回用户年龄字符串
     */
    public String getAge() {
        return age;
    }

    public String getAgeName() {
        return ageName;
    }

    public int getGender() {
        return gender;
    }

    public String getGenderName() {
        return genderName;
    }

    public ImageBean getGenderIcon() {
        return genderIcon;
    }

    public int getFollowed() {
        return followed;
    }

    public JSONObject getExtendsParam() {
        return extendsParam;
    }

    public boolean isMan() {
        // The gender codes are 1 for man and 2 for woman. An absent code parses as 0, which is
        // neither.
        return gender == 1;
    }

    public boolean isWomen() {
        return gender == 2;
    }

    /**
     * 判断当前用户是否有性别图标
     *
     * @return true=没有性别图标 false=有性别图标
     */
    public boolean noSexIcon() {
        if (genderIcon == null) {
            return true;
        }
        // When an icon object exists, the answer comes from the icon's own isEmpty check.
        return genderIcon.isEmpty();
    }

    /**
     * 判断当前是否有年龄
     *
     * @return 是否有年龄
     */
    public boolean noAge() {
        // "0" is treated like a missing age, so for example an ageName of "0" gives true and "2"
        // gives false.
        return ageName == null || "".equals(ageName) || "0".equals(ageName);
    }
}
