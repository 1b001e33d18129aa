/*
 * Holds response metadata: login status, pagination and a fastjson sensor object. getSensorPage
 * converts the sensor into an org.json JSONObject for code that needs that type.
 */
package com.allavio.mall.common.network.bean;

import java.io.Serializable;

import org.json.JSONException;

public class MetaBean implements Serializable {
    /**
     * 登录状态
     */
    private int loginStatus;
    private PaginationBean pagination;
    private com.alibaba.fastjson.JSONObject sensor;

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public com.alibaba.fastjson.JSONObject getSensor() {
        return sensor;
    }

    public void setSensor(com.alibaba.fastjson.JSONObject sensor) {
        this.sensor = sensor;
    }

    public org.json.JSONObject getSensorPage(){
        if(this.sensor != null){
            try {
                // Conversion goes through the JSON text. A parse failure is printed and, like a
                // null sensor, yields null.
                return new org.json.JSONObject(this.sensor.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
