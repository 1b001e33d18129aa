/*
 * Holds the tracking fields of one click or page jump: button, click info, source page, source and
 * target parameters, referrer and path. Besides the setters, the two formatDataByJson overloads
 * load it, and the string overload parses its text and then delegates to the object overload.
 */
package com.allavio.mall.common.sensors;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorEntity {
    //来源点击模块的名称ID
    private String button_name;
    //点击
    private String click_info;
    //之前界面的中文名称
    private String event_source;
    //模块对应的参数，无就往后端要唯一标记，单品,id
    private String event_source_pam;
    private String event_source_model;
    //当前界面的名称
    private String event_target;
    //当前页面对应参数
    private String event_target_pam;
    //跳转来源
    private String referer_detail;
    //跳转的连接地址
    private String event_path;
    private String rank_model_id;

    public String getButton_name() {
        return button_name;
    }

    public void setButton_name(String button_name) {
        this.button_name = button_name;
    }

    public String getClick_info() {
        return click_info;
    }

    public void setClick_info(String click_info) {
        this.click_info = click_info;
    }

    public String getEvent_source() {
        return event_source;
    }

    public void setEvent_source(String event_source) {
        this.event_source = event_source;
    }

    public String getEvent_source_pam() {
        return event_source_pam;
    }

    public void setEvent_source_pam(String event_source_pam) {
        this.event_source_pam = event_source_pam;
    }

    public String getEvent_source_model() {
        return event_source_model;
    }

    public void setEvent_source_model(String event_source_model) {
        this.event_source_model = event_source_model;
    }

    public String getEvent_target() {
        return event_target;
    }

    public void setEvent_target(String event_target) {
        this.event_target = event_target;
    }

    public String getEvent_target_pam() {
        return event_target_pam;
    }

    public void setEvent_target_pam(String event_target_pam) {
        this.event_target_pam = event_target_pam;
    }

    public String getReferer_detail() {
        return referer_detail;
    }

    public void setReferer_detail(String referer_detail) {
        this.referer_detail = referer_detail;
    }

    public String getEvent_path() {
        return event_path;
    }

    public void setEvent_path(String event_path) {
        this.event_path = event_path;
    }

    public String getRank_model_id() {
        return rank_model_id;
    }

    public void setRank_model_id(String rank_model_id) {
        this.rank_model_id = rank_model_id;
    }

    public SensorEntity() {
    }

    /**
     * Sets only event_source_pam; every other field stays null until it is set.
     */
    public SensorEntity(String event_source_pam) {
        this.event_source_pam = event_source_pam;
    }

    /**
     * Delegates to formatDataByJson, so a null object leaves every field null.
     */
    public SensorEntity(JSONObject jsonObject) {
        formatDataByJson(jsonObject);
    }

    public void formatDataByJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString gives an empty string for a missing key. After this call the nine copied
        // fields are therefore never null but may be empty, and any earlier values are
        // overwritten.
        setButton_name(jsonObject.optString("button_name"));
        setClick_info(jsonObject.optString("click_info"));
        setEvent_source(jsonObject.optString("event_source"));
        setEvent_source_pam(jsonObject.optString("event_source_pam"));
        setEvent_source_model(jsonObject.optString("event_source_model"));
        setEvent_target(jsonObject.optString("event_target"));
        setEvent_target_pam(jsonObject.optString("event_target_pam"));
        setReferer_detail(jsonObject.optString("referer_detail"));
        setEvent_path(jsonObject.optString("event_path"));


    }

    public void formatDataByJson(String jsonString) {
        // Null or empty input changes nothing and skips parsing.
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            formatDataByJson(jsonObject);
        } catch (JSONException e) {
            // Malformed JSON is only logged, and the fields keep their previous values because
            // parsing fails before any setter runs.
            e.printStackTrace();
        }
    }
}
