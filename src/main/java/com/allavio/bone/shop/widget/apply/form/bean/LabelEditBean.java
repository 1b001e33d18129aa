/*
 * Parses a type-102 editable text row, adding a default value, a value type, a maximum length kept
 * as a string and a flag for showing that length. isPost returns true, so the row is submitted
 * whether or not it is required.
 */
package com.allavio.bone.shop.widget.apply.form.bean;

import com.alibaba.fastjson.JSONObject;

public class LabelEditBean extends BaseFormBean {
    private String defaultValue;//	否	string	默认参数值
    private String valueType;//	否	string	参数类型
    /**
     * Kept as the raw string from JSON; nothing here converts it to a number.
     */
    private String valueLength;// 	否	string	参数最大长度(字符串)
    private boolean showValueLength;//	否	bool	显示参数最大长度

    public LabelEditBean(JSONObject json) {
        parse(json);
    }

    public LabelEditBean() {
        setItemType(FORM_ITEM_TYPE_102);
    }
    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        setItemType(FORM_ITEM_TYPE_102);
        setDefaultValue(json.getString("default_value"));
        setValueType(json.getString("value_type"));
        setValueLength(json.getString("value_length"));
        // Missing "show_value_length" reads as false.
        setShowValueLength(json.getBooleanValue("show_value_length"));
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public void setValueLength(String valueLength) {
        this.valueLength = valueLength;
    }

    public void setShowValueLength(boolean showValueLength) {
        this.showValueLength = showValueLength;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getValueType() {
        return valueType;
    }

    public String getValueLength() {
        return valueLength;
    }

    public boolean getShowValueLength() {
        return showValueLength;
    }

    @Override
    public boolean isPost() {
        return true;
    }
}
