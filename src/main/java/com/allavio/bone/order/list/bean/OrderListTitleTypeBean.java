/*
 * One type tab of the order-list header, read from fastjson by parse: display text, a parameter
 * object and whether the tab is selected.
 */
package com.allavio.bone.order.list.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

public class OrderListTitleTypeBean extends BaseBean {
    private String text;
    private JSONObject param;
    private boolean selected;


    public OrderListTitleTypeBean() {
    }

    public OrderListTitleTypeBean(JSONObject data) {
        parse(data);
    }

    public void parse(JSONObject data) {
        // The parameter is kept as a raw JSONObject and is null when the key is missing.
        setParam(data.getJSONObject("param"));
        // getBooleanValue yields false for a missing "selected", so unmarked tabs start
        // unselected. setSelected can change the flag after parsing.
        setSelected(data.getBooleanValue("selected"));
        setText(data.getString("text"));
    }

    public void setParam(JSONObject param) {
        this.param = param;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public JSONObject getParam() {
        return param;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }
}
