/*
 * Plain data holder with five int values and one avatar string, exposed through snake_case getters
 * and setters. There is no parsing or logic here. Ints read 0 and the avatar reads null until set.
 */
package com.allavio.mall.content.circle.bean;

public class BottomMenuBean {
    private int publish_circle_tip;
    private int notify_tip;
    private int user_profile;
    private int working_dog;
    /**
     * avatar is the only non-int field, so it is the only value that can be null.
     */
    private String avatar;
    private int avatar_tip;

    public int getPublish_circle_tip() {
        return publish_circle_tip;
    }

    public void setPublish_circle_tip(int publish_circle_tip) {
        this.publish_circle_tip = publish_circle_tip;
    }

    public int getNotify_tip() {
        return notify_tip;
    }

    public void setNotify_tip(int notify_tip) {
        this.notify_tip = notify_tip;
    }

    public int getUser_profile() {
        return user_profile;
    }

    public void setUser_profile(int user_profile) {
        this.user_profile = user_profile;
    }

    public int getWorking_dog() {
        return working_dog;
    }

    public void setWorking_dog(int working_dog) {
        this.working_dog = working_dog;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getAvatar_tip() {
        return avatar_tip;
    }

    public void setAvatar_tip(int avatar_tip) {
        this.avatar_tip = avatar_tip;
    }
}
