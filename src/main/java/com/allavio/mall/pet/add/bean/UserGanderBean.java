/*
 * Supplies one choice to a bottom list dialog: the dialog shows name as text with no icon, the
 * checked state comes from the inherited isCheck, and getValue returns the paired value.
 */
package com.allavio.mall.pet.add.bean;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.dialog.BottomListDialog;

public class UserGanderBean extends BaseBean implements BottomListDialog.IBean {
    private final String value, name;

    /**
     * Takes name first and value second.
     */
    public UserGanderBean(String name, String value) {
        this.value = value;
        this.name = name;
    }

    @Override
    public String getText() {
        return name;
    }

    @Override
    public boolean isChecked() {
        return isCheck();
    }

    @Override
    public String getIcon() {
        return null;
    }

    @Override
    public String getIconType() {
        return null;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
