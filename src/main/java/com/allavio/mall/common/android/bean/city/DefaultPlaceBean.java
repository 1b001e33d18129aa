/*
 * Parses one place record (province, city and area names plus the high and street flags) from a
 * fastjson object into plain fields with getters and setters.
 */
package com.allavio.mall.common.android.bean.city;

import com.alibaba.fastjson.JSONObject;

public class DefaultPlaceBean {
    /**
     * province : 湖北
     * city : 武汉
     * area : 洪山区
     * high : true
     * street : false
     *
     * */
    private String province;//湖北
    private String city;//武汉
    private String area;//洪山区
    private boolean high;//true
    private boolean street;//false

    public DefaultPlaceBean(){
    }
    public DefaultPlaceBean(JSONObject json){
        parse(json);
    }
    /**
     * json must not be null. Missing string keys leave the names null, while getBooleanValue turns
     * a missing or null high or street key into false, so a record with only province set reads as
     * high=false, street=false.
     */
    public void parse(JSONObject json){
       setProvince(json.getString("province"));
       setCity(json.getString("city"));
       setArea(json.getString("area"));
       setHigh(json.getBooleanValue("high"));
       setStreet(json.getBooleanValue("street"));
    }
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public boolean isHigh() {
        return high;
    }

    public void setHigh(boolean high) {
        this.high = high;
    }

    public boolean isStreet() {
        return street;
    }

    public void setStreet(boolean street) {
        this.street = street;
    }
}
