/*
 * Parameter holder for a personal home image list with a user id, type and load mode, defaulting
 * to all and first. It serializes to and parses from a JSON object with keys uid, type and
 * loadMode, and toString returns that JSON text.
 */
package com.allavio.mall.content.personal_news.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

public class PersonalHomeImageFragmentParam {

    public static final String TYPE_ALL = "all";
    public static final String LOAD_MODE_FIRST = "first";

    private String uid;
    private String type = TYPE_ALL; //all | pic | video 类型: ( all全部 | pic 图片 | video 视频 )
    private String loadMode = LOAD_MODE_FIRST; //first | viewpager 加载模式：( first 首次进入页面,viewpager Tab切换 )

    /**
     * Restores type and load mode to their defaults, sets the user id and returns this for
     * chaining.
     */
    public PersonalHomeImageFragmentParam createOnPersonalHome(String uId) {
        setType(TYPE_ALL);
        setUid(uId);
        setLoadMode(LOAD_MODE_FIRST);
        return this;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(uid);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLoadMode(String loadMode) {
        this.loadMode = loadMode;
    }

    public String getUid() {
        return uid;
    }

    public String getType() {
        return type;
    }

    public String getLoadMode() {
        return loadMode;
    }

    public boolean isFirstLoad() {
        // Tests whether first ends with loadMode. An empty value also gives true, and a null one
        // makes endsWith throw.
        return LOAD_MODE_FIRST.endsWith(loadMode);
    }

    @Override
    public String toString() {
        return toJSONObject().toJSONString();
    }

    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", uid);
        jsonObject.put("type", type);
        jsonObject.put("loadMode", loadMode);
        return jsonObject;
    }

    public void parse(JSONObject jsonData) {
        // A null object changes nothing. Otherwise absent keys overwrite the fields with null.
        if (jsonData == null) {
            return;
        }
        setUid(jsonData.getString("uid"));
        setType(jsonData.getString("type"));
        setLoadMode(jsonData.getString("loadMode"));
    }
}
