/*
 * Collects the first step of adding a pet: the avatar, nickname and new-user flag, with isPost
 * telling whether the step may go on.
 */
package com.allavio.mall.pet.add.bean.add;

import android.text.TextUtils;

/**
 * 添加宠物第一步提交的数据：头像、昵称、是否新用户
 */
public class Step1PostBean {

    private String avatar;
    private String nickName;
    private boolean newUser;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isNewUser() {
        return newUser;
    }

    /**
     * "1" 为新用户
     */
    public void setNewUser(String isNewUser) {
        // Only the exact string 1 counts; null, 0 or "true" give false.
        this.newUser = "1".equals(isNewUser);
    }

    /**
     * 头像与昵称都有才可下一步
     */
    public boolean isPost() {
        // TextUtils.isEmpty treats null and zero length as empty, so a nickname of a single space
        // still passes.
        return !(TextUtils.isEmpty(avatar) || TextUtils.isEmpty(nickName));
    }
}
