/*
 * Holds one selectable option read from a fastjson object: label, value and description strings,
 * plus a checked flag passed to the inherited setCheck.
 */
package com.allavio.bone.widget.dialog.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

public class FateCouponBean extends BaseBean {
    /** 	优惠券名称 */
    private String label;
    /**	优惠券状态 */
    private String value;
    /**	优惠券信息 */
    private String desc;

    public FateCouponBean() {
    }

    public FateCouponBean(JSONObject data) {
        parse(data);
    }

    /**
     * Each key is read on its own, so a missing "label", "value" or "desc" leaves that field null
     * and a missing "checked" gives false; data itself must not be null.
     */
    public void parse(JSONObject data) {
        setCheck(data.getBooleanValue("checked"));
        setLabel(data.getString("label"));
        setValue(data.getString("value"));
        setDesc(data.getString("desc"));
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
