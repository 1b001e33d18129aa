/*
 * Adapts a label/value filter option read from JSON to the tab and bottom-list dialog interfaces.
 * The title maps to the bean's name, selection maps to its checked flag, and no icon is supplied.
 */
package com.allavio.bone.equity.record.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.equity.view.table.ITabItemBean;
import com.allavio.mall.common.android.bean.ValueLabelBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.dialog.BottomListDialog;

/**
 * 交易类型/状态筛选项，解析 "label" 和 "value"
 */
public class MyRecordStateBean extends ValueLabelBean implements ITabItemBean, BottomListDialog.IBean, JSONHelper.IData{

    @Override
    public void parse(JSONObject data) {
        if (data == null){
            return;
        }
        // Fills the base bean from the "label" and "value" keys of the option object.
        super.setValues(data, "label", "value", "", "");
    }

    @Override
    public String getTitle() {
        return getName();
    }

    @Override
    public boolean isSelected() {
        return isChecked();
    }

    @Override
    public String getIcon() {
        return "";
    }

    @Override
    public String getIconType() {
        // The icon type is null, while getIcon returns an empty string.
        return null;
    }
}
