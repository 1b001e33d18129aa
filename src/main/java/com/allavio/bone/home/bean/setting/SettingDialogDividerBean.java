/*
 * Divider row of the settings dialog; it carries no data and only passes 0 to BaseBean.
 */
package com.allavio.bone.home.bean.setting;

import com.allavio.mall.common.android.BaseBean;

/**
 * 设置界面的分割线数据
 */
public class SettingDialogDividerBean extends BaseBean {
    public SettingDialogDividerBean() {
        super(0);
    }
}
