/*
 * Describes a mini program share and converts it to and from org.json objects. parse fills the
 * fields from JSON, toJSONObject writes them back out, and toString returns that JSON as text. The
 * optional extendMap is flattened into the extendStr string when the object is serialized.
 */
package com.allavio.pay.bean;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareMiniProgramBean {
    public String webPageUrl; // 兼容低版本的网页链接
    public int type = 0;// 小程序新版本的类型，0--正式版；1--开发版；2--体验版
    public String userName; // 小程序原始id
    public String path; //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
    public String icon; //小程序新版本的预览界面
    public String title; // 小程序新版本的名称
    public String desc; // 小程序新版本的内容
    public boolean isCallBackCensus;// 是否需要回调
    private HashMap<String, String> extendMap;//扩展内容
    /**
     * Starts as an empty string; toJSONObject overwrites it whenever extendMap has entries,
     * otherwise it keeps whatever setExtendStr last stored.
     */
    private String extendStr = "";//扩展内容拼接的字符串

    @Override
    public String toString() {
        return this.toJSONObject().toString();
    }

    public void parse(JSONObject jsonObject) {
        // Input that is null or has no "path" key is ignored and every field keeps its old value.
        // Missing keys read as defaults: 0 for type, an empty string for text, false for
        // isCallBackCensus. Neither extendStr nor extendMap is read here.
        if (null != jsonObject && jsonObject.has("path")) {
            setType(jsonObject.optInt("type"));
            setPath(jsonObject.optString("path"));
            setUserName(jsonObject.optString("userName"));
            setIcon(jsonObject.optString("icon"));
            setTitle(jsonObject.optString("title"));
            setDesc(jsonObject.optString("desc"));
            setWebPageUrl(jsonObject.optString("webPageUrl"));
            setCallBackCensus(jsonObject.optBoolean("isCallBackCensus"));
        }
    }

    public JSONObject toJSONObject() {
        JSONObject result = new JSONObject();
        try {
            // org.json drops a key when put is given null, so any unset string field, path
            // included, is left out of the output. A missing "path" then makes parse skip the
            // object.
            result.put("type", type);
            result.put("path", path);
            result.put("userName", userName);
            result.put("icon", icon);
            result.put("title", title);
            result.put("desc", desc);
            result.put("webPageUrl", webPageUrl);
            result.put("isCallBackCensus", isCallBackCensus);
            // 将扩展内容添加到JsonObject中
            if (null != extendMap && !extendMap.isEmpty()) {
                // Each map entry becomes a string property of a nested object. For example,
                // {"a":"1"} becomes the text {"a":"1"} and is stored in extendStr.
                Set<String> keys = extendMap.keySet();
                JSONObject jsonObject = new JSONObject();
                for (String key : keys) {
                    jsonObject.put(key, extendMap.get(key));
                }
                this.extendStr = jsonObject.toString();
            }
            // Written as a string, not a nested object, so readers must parse it again to get the
            // map back.
            result.put("extendStr", extendStr);
        } catch (JSONException e) {
        }
        // If a put throws, the exception is swallowed and the object is returned holding only the
        // keys written before it.
        return result;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExtendMap(HashMap<String, String> extendMap) {
        this.extendMap = extendMap;
    }

    public void setCallBackCensus(boolean callBackCensus) {
        this.isCallBackCensus = callBackCensus;
    }

    public void setExtendStr(String extendStr) {
        this.extendStr = extendStr;
    }

    public String getExtendStr() {
        return extendStr;
    }


    public HashMap<String, String> getExtendMap() {
        return extendMap;
    }
}
