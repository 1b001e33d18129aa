/*
 * An immutable text and value pair shown as a row of a BottomListDialog, with its checked state
 * taken from BaseBean's isCheck.
 */
package com.allavio.bone.device.feed.bean.plant;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.dialog.BottomListDialog;

public class PlantCloseType extends BaseBean implements BottomListDialog.IBean {
    private final String text;
    private final String value;

    public PlantCloseType(String text, String value) {
        this.text = text;
        this.value = value;
    }

    @Override
    public String getText() {
        return text;
    }
    /**
     * Returns the value paired with the displayed text, which is not part of the dialog interface.
     */
    public String getValue(){
        return value;
    }

    @Override
    public boolean isChecked() {
        return isCheck();
    }

    /**
     * Rows have no icon, so both icon getters return null.
     */
    @Override
    public String getIcon() {
        return null;
    }

    @Override
    public String getIconType() {
        return null;
    }
}
