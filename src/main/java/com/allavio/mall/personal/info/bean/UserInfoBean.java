/*
 * Holds the profile the editor shows, as getter and setter pairs, plus a list of pet-experience
 * options. That list is transient, so Java serialization skips it. It starts as an empty list, so
 * getPetExpSelectBeans returns a list until a setter passes null.
 */
package com.allavio.mall.personal.info.bean;

import com.allavio.mall.personal.info.mvp.PetExpSelectBean;

import java.util.ArrayList;

/**
 * The profile the editor shows ("mydata", read by fastjson), and the pet-experience options the
 * presenter adds to it.
 */
public class UserInfoBean {
    private String avatar;
    private String nickname;
    /**
     * A numeric code; this class offers no label for it.
     */
    private int sex;
    private String birth;
    /**
     * area and area_name are separate fields, and setting one never updates the other.
     */
    private String area;
    private String area_name;
    private String signature;
    /**
     * pet_exp and pet_exp_name are likewise set independently of each other and of the option
     * list.
     */
    private String pet_exp;
    private String pet_exp_name;
    /**
     * Each instance starts with its own empty list.
     */
    private transient ArrayList<PetExpSelectBean> petExpSelectBeans = new ArrayList<>();

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPet_exp() {
        return pet_exp;
    }

    public void setPet_exp(String pet_exp) {
        this.pet_exp = pet_exp;
    }

    public String getPet_exp_name() {
        return pet_exp_name;
    }

    public void setPet_exp_name(String pet_exp_name) {
        this.pet_exp_name = pet_exp_name;
    }

    public ArrayList<PetExpSelectBean> getPetExpSelectBeans() {
        return petExpSelectBeans;
    }

    public void setPetExpSelectBeans(ArrayList<PetExpSelectBean> petExpSelectBeans) {
        // Stores the given list itself, not a copy, so later changes the caller makes to it show
        // here; null is stored as is.
        this.petExpSelectBeans = petExpSelectBeans;
    }
}
