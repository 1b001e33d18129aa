/*
 * One selectable pet role on the publish page: its id, its avatar and a checked flag held as an
 * int, 1 for checked.
 */
package com.allavio.pet.life.publish.mvp.bean;

import com.allavio.mall.common.android.bean.ImageBean;

/**
 * 发布页可选的宠物角色（"user" 与 "mypets" 两处数据）
 */
public class RoleBean {
    private int pid;
    private int is_checked;
    private ImageBean avatar;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getIs_checked() {
        return is_checked;
    }

    public void setIs_checked(int is_checked) {
        this.is_checked = is_checked;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    /**
     * 点击切换选中状态：1 选中，0 未选中
     */
    public void autoCheck() {
        // Any value other than 1 becomes 1, so an unexpected flag such as 2 turns into checked on
        // the first tap.
        is_checked = is_checked == 1 ? 0 : 1;
    }
}
