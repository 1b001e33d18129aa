package com.allavio.mall.common.widget.permission;

/**
 * One row of the permission tips dialog: icon, permission name and what it is used for.
 */
public class PermissionBean {
    private int iconRes;
    private String name;
    private String subTitle;

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
