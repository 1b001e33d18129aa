/*
 * One selectable choice in a filter menu: a display label, the value sent as the filter parameter
 * and flags for checked state, current city and whether a divider line shows. Built from one JSON
 * object by parse; the checked flag is stored through BaseBean.setCheck.
 */
package com.allavio.bone.shop.shoplist.bean.filter;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

public class OptionBean extends BaseBean {
    private String label;
    private String value;
    /**
     * Defaults to true; FilterBean.parse sets it false only on the last option of a list.
     */
    private boolean isShowLine = true;
    private boolean isCurrentCity;

    public OptionBean() {

    }

    public OptionBean(JSONObject object) {
        parse(object);
    }

    public void parse(JSONObject object) {
        if (object == null) {
            return;
        }
        setLabel(object.getString("label"));
        setValue(object.getString("value"));
        // fastjson's getBooleanValue gives false when the key is missing, so absent "checked" or
        // "is_current_city" mean unchecked and not the current city.
        setCheck(object.getBooleanValue("checked"));
        setCurrentCity(object.getBooleanValue("is_current_city"));
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setShowLine(boolean showLine) {
        isShowLine = showLine;
    }

    public boolean isShowLine() {
        return isShowLine;
    }

    public boolean isCurrentCity() {
        return isCurrentCity;
    }

    public void setCurrentCity(boolean currentCity) {
        isCurrentCity = currentCity;
    }

}
