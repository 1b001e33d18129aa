/*
 * Holds a default percentage plus a min, a max and an interval read from a comfort random object.
 * CampDetailComfortBean builds it from the random key.
 */
package com.allavio.bone.camp.bean.detail;

import com.alibaba.fastjson.JSONObject;

public class CampComfortRandomBean {

    private int defaultPercent;
    private int max;
    private int min;
    private int intervalTime;

    public CampComfortRandomBean() {
    }

    public CampComfortRandomBean(JSONObject jsonObject){
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        // getInteger returns an Integer that is unboxed into the int setters. An absent or null
        // key therefore throws NullPointerException, so all four keys must be present and the
        // object itself must not be null.
        setDefaultPercent(jsonObject.getInteger("default_percent"));
        setMin(jsonObject.getInteger("min"));
        setMax(jsonObject.getInteger("max"));
        setIntervalTime(jsonObject.getInteger("interval_time"));
    }

    public void setDefaultPercent(int defaultPercent) {
        this.defaultPercent = defaultPercent;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public int getDefaultPercent() {
        return defaultPercent;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getIntervalTime() {
        return intervalTime;
    }
}
