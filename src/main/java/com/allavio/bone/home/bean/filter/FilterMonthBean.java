/*
 * Wraps one month entry of a date filter as a number item that shows a custom label, and keeps the
 * "param" object the entry carries.
 */
package com.allavio.bone.home.bean.filter;

import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.date.NumberItemBean;

public class FilterMonthBean extends NumberItemBean {
    //接口参数
    private JSONObject param;

    public FilterMonthBean() {
    }

    public FilterMonthBean(JSONObject json) {
        // The parent gets -1 and false, with custom display switched on; a null json leaves both
        // the label and param unset.
        super(-1, false);
        super.setShowCustom(true);
        if(null == json){
            return;
        }
        this.param = json.getJSONObject("param");
        setCustomValue(json.getString("label"));
    }

    public void setParam(JSONObject param) {
        this.param = param;
    }

    public JSONObject getParam() {
        return param;
    }
}
