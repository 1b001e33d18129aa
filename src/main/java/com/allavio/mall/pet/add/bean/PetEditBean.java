/*
 * Holds one pet's editable profile and fills it from either of two JSON shapes: parseByEdit reads
 * a server detail record with a nested type object and a numeric pet_type, while parse reads a
 * flat object with different key names. Callers then change fields through the setters, and
 * isPostEnable decides whether the required fields are present before a save. getStep2Progress
 * turns the same fields into a count for a progress display.
 */
package com.allavio.mall.pet.add.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

public class PetEditBean {

    /**
     * A pid of "0" marks a pet not yet saved; the presenter treats "0" or empty as an add rather
     * than an edit.
     */
    private String pid = "0";
    /**
     * Zero means no sex chosen yet; isPostEnable and getStep2Progress both count any non-zero
     * value as filled.
     */
    private int sex = 0;
    private String type = "";
    private String typeValue = "";
    private String petType = "";
    private String name = "";
    private String photo = "";
    private String birthday = "";
    /**
     * Neither parse method sets path; it changes only through setPath.
     */
    private String path;
    private String activeArea;
    private String activeAreaName;
    private String dogCertificate;
    private String signature;
    private String cardNum;
    private boolean isDefaultAvatar;

    /**
     * Missing keys overwrite the defaults: fastjson's getString yields null, getIntValue 0 and
     * getBooleanValue false, so a record without sex leaves sex at 0.
     */
    public void parseByEdit(JSONObject jsonObject) {
        setPid(jsonObject.getString("pid"));
        JSONObject typeObj = jsonObject.getJSONObject("type");
        // Without a type object, type and typeValue keep their previous values.
        if (typeObj != null) {
            setType(typeObj.getString("label"));
            setTypeValue(typeObj.getString("value"));
        }
        // Only the string "1" maps to dog; any other value, including a missing key, becomes cat,
        // so isDog returns false.
        setPetType("1".equals(jsonObject.getString("pet_type")) ? "dog" : "cat");
        setPhoto(jsonObject.getString("photo"));
        setSex(jsonObject.getIntValue("sex"));
        setName(jsonObject.getString("petname"));
        setBirthday(jsonObject.getString("birth"));
        setActiveArea(jsonObject.getString("active_area"));
        setActiveAreaName(jsonObject.getString("active_area_name"));
        setDogCertificate(jsonObject.getString("dog_certificate"));
        setSignature(jsonObject.getString("signature"));
        setCardNum(jsonObject.getString("card_number"));
        setDefaultAvatar(jsonObject.getBooleanValue("is_default_avatar"));
    }

    public void parse(JSONObject jsonObject) {
        // A null or empty object leaves every field as it was.
        if (jsonObject != null && !jsonObject.isEmpty()) {
            setPid(jsonObject.getString("pid"));
            setSex(jsonObject.getIntValue("sex"));
            setType(jsonObject.getString("type"));
            setPhoto(jsonObject.getString("photo"));
            setTypeValue(jsonObject.getString("typeValue"));
            setPetType(jsonObject.getString("petType"));
            setName(jsonObject.getString("name"));
            setBirthday(jsonObject.getString("birthday"));
            setActiveArea(jsonObject.getString("active_area"));
            setActiveAreaName(jsonObject.getString("active_area_name"));
            setDogCertificate(jsonObject.getString("dog_certificate"));
            setSignature(jsonObject.getString("signature"));
            // This shape reads card_num, where parseByEdit reads card_number.
            setCardNum(jsonObject.getString("card_num"));
            setDefaultAvatar(jsonObject.getBooleanValue("is_default_avatar"));
        }
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public void setPetType(String petType) {
        this.petType = petType;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setActiveArea(String activeArea) {
        this.activeArea = activeArea;
    }

    public void setActiveAreaName(String activeAreaName) {
        this.activeAreaName = activeAreaName;
    }

    public void setDogCertificate(String dogCertificate) {
        this.dogCertificate = dogCertificate;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setDefaultAvatar(boolean defaultAvatar) {
        this.isDefaultAvatar = defaultAvatar;
    }

    public String getPid() {
        return pid;
    }

    public int getSex() {
        return sex;
    }

    public String getType() {
        return type;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public String getPetType() {
        return petType;
    }

    public String getName() {
        return name;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getPath() {
        return path;
    }

    /**
     * Exact match on "dog"; null or "cat" both give false.
     */
    public boolean isDog() {
        return "dog".equals(petType);
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getActiveArea() {
        return activeArea;
    }

    public String getActiveAreaName() {
        return activeAreaName;
    }

    public String getDogCertificate() {
        return dogCertificate;
    }

    public String getSignature() {
        return signature;
    }

    public boolean isDefaultAvatar() {
        return isDefaultAvatar;
    }

    /**
     * TextUtils.isEmpty counts null as empty, so fields nulled by a parse with missing keys fail
     * this check; photo, area, certificate, signature and card number are optional.
     */
    public boolean isPostEnable() {
        return !TextUtils.isEmpty(typeValue) && !TextUtils.isEmpty(petType)
                && sex != 0 && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(birthday);
    }

    /**
     * Adds one to total for each of photo, sex, name and birthday that is set, so the result runs
     * from total to total plus 4; for example total 3 with photo, sex 2 and birthday but no name
     * gives 3 + 1 + 1 + 0 + 1 = 6.
     */
    public int getStep2Progress(int total) {
        return total
                + (TextUtils.isEmpty(photo) ? 0 : 1)
                + (sex == 0 ? 0 : 1)
                + (TextUtils.isEmpty(name) ? 0 : 1)
                + (TextUtils.isEmpty(birthday) ? 0 : 1);
    }

}
