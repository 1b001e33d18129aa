package com.allavio.mall.common.android.bean.city;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

/**
 * One city of the city picker: its name (label) and place id (value). A hot city keeps view type
 * 0; the cities of a letter group are given view type 1 (CityAdapter.CITY) by CityListBean.
 */
public class CityBean extends BaseBean {
    private String label;
    private String value;
    private boolean isCurrentCity;

    public CityBean() {
    }

    public CityBean(JSONObject object) {
        if (object == null) {
            return;
        }
        setLabel(object.getString("label"));
        setValue(object.getString("value"));
        setCheck(object.getBooleanValue("checked"));
        setCurrentCity(object.getBooleanValue("is_current_city"));
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isCurrentCity() {
        return isCurrentCity;
    }

    public void setCurrentCity(boolean currentCity) {
        isCurrentCity = currentCity;
    }
}
