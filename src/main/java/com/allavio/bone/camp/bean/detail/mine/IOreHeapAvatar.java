/*
 * Exposes, read-only, a self flag and an avatar image, as implemented by OreHeapMineAvatarBean.
 */
package com.allavio.bone.camp.bean.detail.mine;

import com.allavio.mall.common.android.bean.ImageBean;

public interface IOreHeapAvatar {
    public boolean isSelf();
    public ImageBean getAvatar();
}
