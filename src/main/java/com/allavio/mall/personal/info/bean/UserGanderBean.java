/*
 * Pairs a display name with the value submitted for it, as one row of a bottom list dialog.
 * getText shows the name, no icon is given, and the checked state comes from the base bean's
 * isCheck.
 */
package com.allavio.mall.personal.info.bean;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.dialog.BottomListDialog;

public class UserGanderBean extends BaseBean implements BottomListDialog.IBean {
    private final String value;
    private final String name;

    public UserGanderBean(String name,String value) {
        this.value=value;
        this.name=name;
    }

    @Override
    public String getText() {
        return name;
    }

    @Override
    public String getIcon() {
        return null;
    }

    @Override
    public String getIconType() {
        return null;
    }

    @Override
    public boolean isChecked() {
        return isCheck();
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
