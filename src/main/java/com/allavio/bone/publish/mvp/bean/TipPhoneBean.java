/*
 * Holds a phone entry with a type, a key and a display value; the setter stores the number with
 * spaces inserted for display, and parse routes the JSON value through it.
 */
package com.allavio.bone.publish.mvp.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

public class TipPhoneBean {
    /**
     * 手机类型
     */
    private String type;
    /**
     * 手机
     */
    private String value;
    /**
     * key
     */
    private String key;

    public TipPhoneBean() {
    }

    public TipPhoneBean(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        setType(jsonObject.getString("type"));
        setValue(jsonObject.getString("value"));
        setKey(jsonObject.getString("key"));
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        // Null or empty values are stored unchanged. Otherwise spaces go at index 3 and then index
        // 8 of the growing buffer, so "12345678901" becomes "123 4567 8901". A value under 7
        // characters makes an insert throw StringIndexOutOfBoundsException, and passing an already
        // spaced value adds spaces again.
        if (TextUtils.isEmpty(value)) {
            this.value = value;
        } else {
            StringBuffer stringBuffer = new StringBuffer(value);
            stringBuffer.insert(3, " ");
            stringBuffer.insert(8, " ");
            this.value = stringBuffer.toString();
        }
    }

    public void setKey(String key) {
        this.key = key;
    }
}
