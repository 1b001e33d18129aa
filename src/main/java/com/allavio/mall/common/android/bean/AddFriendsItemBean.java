/*
 * Menu row handed to the dialog list through IDialogListBean, carrying an icon resource id
 * alongside its texts.
 */
package com.allavio.mall.common.android.bean;

import com.allavio.android.app.dialog.extend.list.IDialogListBean;

/**
 * One row of the add-friend menu: title, subtitle and icon resource.
 */
public class AddFriendsItemBean implements IDialogListBean {
    private String title;
    private String subTitle;
    private int icon;

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    @Override
    public boolean checked() {
        // Rows of this menu are never drawn as selected.
        return false;
    }
}
