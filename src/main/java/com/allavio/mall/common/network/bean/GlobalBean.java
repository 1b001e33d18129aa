/*
 * Holds two strings, scroll_id and current_time, which parse reads from a fastjson object.
 */
package com.allavio.mall.common.network.bean;

import com.alibaba.fastjson.JSONObject;

public class GlobalBean {
    private  String scroll_id;
    private  String current_time;

    /**
     * A null object leaves both fields unchanged, and a missing key sets its field to null.
     */
    public void parse(JSONObject object){
        if(object!=null){
            setScroll_id(object.getString("scroll_id"));
            setCurrent_time(object.getString("current_time"));
        }
    }

    public String getScroll_id() {
        return scroll_id;
    }

    public void setScroll_id(String scroll_id) {
        this.scroll_id = scroll_id;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }
}
