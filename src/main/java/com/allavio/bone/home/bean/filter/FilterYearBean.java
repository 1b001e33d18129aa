/*
 * Represents one year in a year and month filter. The constructor reads its label and turns each
 * object in the "month" array into a FilterMonthBean child; getMonthData returns these children
 * and isEmpty checks them.
 */
package com.allavio.bone.home.bean.filter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.date.NumberItemBean;

import java.util.ArrayList;
import java.util.List;

public class FilterYearBean extends NumberItemBean {
    private final List<FilterMonthBean> beans;

    public FilterYearBean() {
        // The no-argument constructor leaves the list null, which is why isEmpty tests for null as
        // well as for size.
        beans = null;
    }

    public FilterYearBean(JSONObject json) {
        super(-1, false);
        super.setShowCustom(true);
        this.beans = new ArrayList<>();
        if(null == json){
            return;
        }
        super.setCustomValue(json.getString("label"));

        JSONArray array = json.getJSONArray("month");
        // A missing "month" array counts as size 0 and leaves an empty list. An array of three
        // objects gives three month beans in the same order.
        int size = null == array ? 0 : array.size();
        if(size > 0){
            for(int i=0; i<size; i++){
                beans.add(new FilterMonthBean(array.getJSONObject(i)));
            }
        }
    }

    public List<FilterMonthBean> getMonthData() {
        return beans;
    }

    public boolean isEmpty() {
        return null == beans || beans.isEmpty();
    }
}
