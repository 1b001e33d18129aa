/*
 * A menu row with no data that passes 0 to BaseBean, so SettingMenuAdapter shows its type-0 layout
 * unbound.
 */
package com.allavio.mall.personal.setting.bean;

import com.allavio.mall.common.android.BaseBean;

public class SettingDialogDividerBean extends BaseBean {
    public SettingDialogDividerBean() {
        super(0);
    }
}
