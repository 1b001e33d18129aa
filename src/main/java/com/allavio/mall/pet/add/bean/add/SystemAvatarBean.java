/*
 * Holds one avatar address string for the default-avatar list, with the item type that BaseBean's
 * default constructor sets.
 */
package com.allavio.mall.pet.add.bean.add;

import com.allavio.mall.common.android.BaseBean;

/**
 * 系统默认头像
 */
public class SystemAvatarBean extends BaseBean {

    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
