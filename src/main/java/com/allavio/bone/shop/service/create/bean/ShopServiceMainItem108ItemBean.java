/*
 * Holds one date entry with its date text, weekday text and bottom tip, read from a JSON object.
 */
package com.allavio.bone.shop.service.create.bean;

import com.allavio.mall.common.android.BaseBean;

import org.json.JSONObject;

public class ShopServiceMainItem108ItemBean extends BaseBean {

    public ShopServiceMainItem108ItemBean(JSONObject jsonObject){
        parseData(jsonObject);
    }

    public void parseData(JSONObject jsonObject){
        // A null object, as passed for a missing begin_date or end_date, leaves all three fields
        // as empty strings.
        if(null!=jsonObject){
            setDate(jsonObject.optString("date"));
            setWeek(jsonObject.optString("week"));
            setBottom_tip(jsonObject.optString("bottom_tip"));
        }
    }

    /**
     * All fields start as "" so callers never see null after construction.
     */
    private String date = "";

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    private String week = "";

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    private String bottom_tip = "";

    public String getBottom_tip() {
        return bottom_tip;
    }

    public void setBottom_tip(String bottom_tip) {
        this.bottom_tip = bottom_tip;
    }
}
