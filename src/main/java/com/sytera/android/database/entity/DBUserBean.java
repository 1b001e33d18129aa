/*
 * Holds one user's profile fields behind plain getters and setters, with no validation or logic.
 * Every field is a String, including age, birthday and level, so numbers and dates keep whatever
 * text they were given. uid is the only identifier; unlike the other entity beans there is no int
 * id.
 */
package com.sytera.android.database.entity;

/**
 * One row of the user table (DBUserTable).
 */
public class DBUserBean {

    private String uid;
    private String userName;
    private String nickName;
    private String realName;
    private String userAvatar;
    /**
     * Kept as the exact string passed to the setter; the bean applies no transformation.
     */
    private String passWord;
    private String phone;
    private String age;
    private String sex;
    private String birthday;
    private String level;
    /**
     * A single free-form string; the bean does not parse or split it.
     */
    private String extendsParam;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getExtendsParam() {
        return extendsParam;
    }

    public void setExtendsParam(String extendsParam) {
        this.extendsParam = extendsParam;
    }
}
