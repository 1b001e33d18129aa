/*
 * Mutable implementation of IOreHeapAvatar. After the empty constructor the flag is false and the
 * avatar null until the setters run, and the interface getters return the stored values unchanged.
 */
package com.allavio.bone.camp.bean.detail.mine;

import com.allavio.mall.common.android.bean.ImageBean;

public class OreHeapMineAvatarBean implements IOreHeapAvatar {
    /**
     * 是否是自己
     */
    private boolean isSelf;
    /**
     * 当前用户的头像
     */
    private ImageBean avatar;

    public OreHeapMineAvatarBean() {
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public ImageBean getAvatar() {
        return avatar;
    }
}
