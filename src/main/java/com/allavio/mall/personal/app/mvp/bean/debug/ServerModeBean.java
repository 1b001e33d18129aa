/*
 * Describes one server-mode option for the list dialog. The IDialogListBean methods supply its
 * title, subtitle and checked state, while value is the mode number handed to ServerTypeHelper
 * when the option is chosen.
 */
package com.allavio.mall.personal.app.mvp.bean.debug;

import com.allavio.android.app.dialog.extend.list.IDialogListBean;

public class ServerModeBean implements IDialogListBean {

    private String title;
    private String subTitle;
    private boolean checked;
    /**
     * This value is compared with ServerTypeHelper.getNetworkMode() to decide which option starts
     * checked.
     */
    private int value;

    public ServerModeBean(String title, int value) {
        setTitle(title);
        setValue(value);
        // Each option starts unchecked, and the presenter then checks the one matching the current
        // mode.
        setChecked(false);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ServerModeBean setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public boolean checked() {
        return isChecked();
    }

    public int getValue() {
        return value;
    }
}
