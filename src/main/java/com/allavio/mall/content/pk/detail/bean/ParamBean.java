/*
 * Collects request parameters in a fastjson JSONObject, either from an Intent's extras or one key
 * at a time. It exposes them as a JSON string, as an independent ParamBean with its own key map,
 * or as a key-sorted TreeMap.
 */
package com.allavio.mall.content.pk.detail.bean;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

import java.util.Set;
import java.util.TreeMap;

public class ParamBean {

    private final JSONObject params;

    public ParamBean(){
        params = new JSONObject();
    }

    /**
     * Stores the given object itself, so later puts also change the caller's JSONObject.
     */
    public ParamBean(JSONObject params){
        this.params = params;
    }

    public void putParam(Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null && !bundle.isEmpty()) {
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                // Bundle.getString returns null for an extra that is not a String, so such keys
                // are stored with a null value.
                params.put(key,bundle.getString(key));
            }
        }
    }

    public void putParam(String key,Object object) {
        params.put(key,object);
    }

    @Override
    public String toString(){
        return params.toString();
    }

    /**
     * Only the key map is new; the values are shared with this bean, so nested objects mutated
     * through one are seen by the other.
     */
    public final ParamBean copy() {
        JSONObject copy = new JSONObject();
        if (!params.isEmpty()) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                copy.put(key,params.get(key));
            }
        }
        return new ParamBean(copy);
    }

    /**
     * The TreeMap orders keys by natural String order, e.g. keys "page" and "id" come out as "id",
     * then "page".
     */
    public TreeMap<String,Object> getParam(){
        TreeMap<String,Object> paramMap = new TreeMap<>();
        if (!params.isEmpty()) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                paramMap.put(key,params.get(key));
            }
        }
        return paramMap;
    }
}
