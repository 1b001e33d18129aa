/*
 * Holds a travel mode choice read from a fastjson object: a type code, a default traffic mode code
 * and a default car number.
 */
package com.allavio.bone.shop.order.mvp.bean.travel;

import com.alibaba.fastjson.JSONObject;

public class TravelModeBean {
    private int type;
    private int defaultTrafficMode;
    private String defaultCarNumber;

    /**
     * getIntValue gives 0 for a missing key, so both codes fall back to 0, while a missing car
     * number becomes null.
     */
    public void parse(JSONObject json){
        setType(json.getIntValue("type"));
        setDefaultTrafficMode(json.getIntValue("default_traffic_mode"));
        setDefaultCarNumber(json.getString("default_car_number"));
    }
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDefaultTrafficMode() {
        return defaultTrafficMode;
    }

    public void setDefaultTrafficMode(int defaultTrafficMode) {
        this.defaultTrafficMode = defaultTrafficMode;
    }

    public String getDefaultCarNumber() {
        return defaultCarNumber;
    }

    public void setDefaultCarNumber(String defaultCarNumber) {
        this.defaultCarNumber = defaultCarNumber;
    }
}
