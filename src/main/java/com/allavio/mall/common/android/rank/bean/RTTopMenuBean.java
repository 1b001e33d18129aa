/*
 * Holds one tab of the header above a rank list, filled from "title", "sub_title", "param" and
 * "checked". param is kept as a raw JSON object to be sent along when the tab is chosen.
 */
package com.allavio.mall.common.android.rank.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

/**
 * 榜单列表上部标签信息
 */
public class RTTopMenuBean extends BaseBean {

    /**
     * 标签名称
     */
    private String title;

    /**
     * Read from "sub_title"; it stays null when the key is missing.
     */
    private String subTitle;

    /**
     * 点击后携带的参数
     */
    private JSONObject param;

    /**
     * 是否默认选中
     */
    private boolean checked;

    /**
     * Leaves every field at its default so the bean can be filled through the setters.
     */
    public RTTopMenuBean() {
    }

    /**
     * Delegates to parse; a null object leaves all fields at their defaults.
     */
    public RTTopMenuBean(JSONObject object) {
        parse(object);
    }

    public void parse(JSONObject object) {
        if (object == null) {
            return;
        }
        setTitle(object.getString("title"));
        setSubTitle(object.getString("sub_title"));
        setParam(object.getJSONObject("param"));
        // getBooleanValue yields false when "checked" is absent, so no tab is preselected by
        // default.
        setChecked(object.getBooleanValue("checked"));
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setParam(JSONObject param) {
        this.param = param;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public JSONObject getParam() {
        return param;
    }

    public boolean isChecked() {
        return checked;
    }
}
