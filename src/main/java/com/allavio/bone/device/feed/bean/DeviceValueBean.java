/*
 * Holds one label/value choice for a bottom list dialog, filled either from JSON or by the
 * two-argument constructor. The dialog reads the label through getText and the checked state
 * through isChecked, which returns the BaseBean check flag that parse sets from the checked key.
 */
package com.allavio.bone.device.feed.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.dialog.BottomListDialog;

public class DeviceValueBean extends BaseBean implements JSONHelper.IData, BottomListDialog.IBean {
    private String label;
    private String value;

    public DeviceValueBean() {
    }

    public DeviceValueBean(String label, String value) {
        this.label=label;
        this.value = value;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        // When JSONHelper.isEmpty reports the object empty, all fields keep their previous values.
        // Otherwise missing keys follow fastjson, so checked becomes false and label and value
        // become null.
        if(JSONHelper.isEmpty(jsonObject)){
            return;
        }
        setCheck(jsonObject.getBooleanValue("checked"));
        setLabel(jsonObject.getString("label"));
        setValue(jsonObject.getString("value"));
    }

    @Override
    public String getIconType() {
        return null;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String getText() {
        return label;
    }

    @Override
    public boolean isChecked() {
        return super.isCheck();
    }

    @Override
    public String getIcon() {
        return "";
    }
}
