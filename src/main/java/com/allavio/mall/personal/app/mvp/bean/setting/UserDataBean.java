/*
 * Plain holder of the signed-in user's profile, with getter and setter pairs named after the
 * snake_case fields. getSexName is the one derived value: it turns the numeric gender into a
 * display word.
 */
package com.allavio.mall.personal.app.mvp.bean.setting;

/**
 * The signed-in user's profile ("mydata" of the settings page), read by fastjson: avatar, cover,
 * nickname, signature, gender (1 male, else female), birthday, area and the admin flag.
 */
public class UserDataBean {
    /**
     * Stored as an int; no boolean view of it is offered here.
     */
    private int is_admin;
    private String avatar;
    private String bg_pic;
    private String nickname;
    private String signature;
    private int gender;
    /**
     * Kept as the string received; no date parsing happens here.
     */
    private String birth;
    private String area_name;

    public int getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBg_pic() {
        return bg_pic;
    }

    public void setBg_pic(String bg_pic) {
        this.bg_pic = bg_pic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getSexName() {
        // Only 1 gives 男; 0, 2 or any other value, including the default 0 of an unset field,
        // gives 女.
        return gender == 1 ? "男" : "女";
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }
}
