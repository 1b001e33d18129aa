/*
 * Carries a fragment configuration: a type string, two flags and string request parameters. It
 * converts to and from a fastjson object under the keys type, immediately_load, is_page and param.
 * toString returns that JSON text, so the configuration can travel as a string and be rebuilt with
 * parse. For example, type "message" plus addParam("id", "5") yields immediately_load true,
 * is_page true and param {"id":"5"}.
 */
package com.allavio.mall.content.circle.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CircleCommonFragmentParam {
    public static final String TYPE_MESSAGE = "message";
    private String type;
    /**
     * Both flags start true only for objects built in code. parse uses getBooleanValue, which
     * yields false for a missing key, so parsed objects without these keys end up false.
     */
    private boolean immediatelyLoad = true;
    private boolean page = true;
    /**
     * The map is final and getRequestParam returns it directly, so callers' changes land here.
     */
    private final Map<String, String> requestParam = new HashMap<>();

    public CircleCommonFragmentParam() {
    }

    @NonNull
    @Override
    public String toString() {
        return toJSONObject().toJSONString();
    }

    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", type);
        jsonObject.put("immediately_load", immediatelyLoad);
        jsonObject.put("is_page", page);
        // The "param" key is written only when entries exist, so an empty map produces no "param"
        // key at all.
        if (!requestParam.isEmpty()) {
            JSONObject childObject = new JSONObject();
            for (String key : requestParam.keySet()) {
                childObject.put(key, requestParam.get(key));
            }
            jsonObject.put("param", childObject);
        }
        return jsonObject;
    }

    public void parse(JSONObject jsonObject) {
        if (jsonObject != null) {
            setType(jsonObject.getString("type"));
            setImmediatelyLoad(jsonObject.getBooleanValue("immediately_load"));
            setPage(jsonObject.getBooleanValue("is_page"));
            if (jsonObject.containsKey("param")) {
                JSONObject params = jsonObject.getJSONObject("param");
                Set<String> keys = params.keySet();
                // Parsed entries are added to any existing ones without clearing first. A repeated
                // key takes the parsed value.
                for (String key : keys) {
                    requestParam.put(key, params.getString(key));
                }
            }
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setImmediatelyLoad(boolean immediatelyLoad) {
        this.immediatelyLoad = immediatelyLoad;
    }

    public void setPage(boolean page) {
        this.page = page;
    }

    public void addParam(String key, String value) {
        requestParam.put(key, value);
    }

    public String getType() {
        return type;
    }

    public boolean isImmediatelyLoad() {
        return immediatelyLoad;
    }

    public boolean isPage() {
        return page;
    }

    public boolean isEmptyParams() {
        return requestParam.isEmpty();
    }

    public Map<String, String> getRequestParam() {
        return requestParam;
    }

    public String getParamByKey(String key) {
        return requestParam.get(key);
    }
}
