/*
 * Holds one exposure record: the sensor properties as an org.json object, a code string, and the
 * creation or storage time in milliseconds.
 */
package com.allavio.mall.common.sensors;

import com.allavio.mall.common.android.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsExposureEntity extends BaseBean {
    private JSONObject sensor;
    private String code = "";
    private long inTime = System.currentTimeMillis();

    public JSONObject getSensor() {
        // Created lazily, so callers and put never see null.
        if (sensor == null) {
            sensor = new JSONObject();
        }
        return sensor;
    }

    public void setSensor(com.alibaba.fastjson.JSONObject data) {
        try {
            // Converts the fastjson object by serializing it and parsing the text again; a parse
            // failure is logged and keeps the previous sensor.
            sensor = new JSONObject(data.toJSONString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setSensor(JSONObject sensor) {
        this.sensor = sensor;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getInTime() {
        return inTime;
    }

    public void setInTime(long inTime) {
        this.inTime = inTime;
    }

    public void put(String key, String value) {
        try {
            getSensor().put(key,value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
