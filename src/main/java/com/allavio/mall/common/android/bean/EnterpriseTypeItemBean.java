/*
 * Holds a title, a tip and an integer value read from a fastjson object.
 */
package com.allavio.mall.common.android.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

public class EnterpriseTypeItemBean extends BaseBean {
    private String title;
    private String tip;
    private int value;

    public EnterpriseTypeItemBean() {
    }
    public EnterpriseTypeItemBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    /**
     * jsonObject must be non-null, since it is used without a check. A missing value key reads as
     * 0 through getIntValue, while a missing title or tip becomes null.
     */
    public void parse(JSONObject jsonObject) {
        setTip(jsonObject.getString("tip"));
        setTitle(jsonObject.getString("title"));
        setValue(jsonObject.getIntValue("value"));
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    public int getValue() {
        return value;
    }
}
