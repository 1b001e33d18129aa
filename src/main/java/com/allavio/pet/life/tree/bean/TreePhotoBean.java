package com.allavio.pet.life.tree.bean;

/**
 * One pet friend under the wish tree (and the current user's slot), read by fastjson through
 * its setters: avatar, the time shown, and state ("0" still waiting for a gift).
 */
public class TreePhotoBean {
    private String avatar;
    private String time;
    private String state;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
