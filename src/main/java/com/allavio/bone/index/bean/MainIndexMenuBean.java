package com.allavio.bone.index.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One entry of the index menus: its name, icon resource and whether it is the checked tab.
 */
public class MainIndexMenuBean implements MultiItemEntity {
    private String menuName;
    private int menuIcon;
    private boolean check;

    @Override
    public int getItemType() {
        return 0;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public int getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(int menuIcon) {
        this.menuIcon = menuIcon;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
