/*
 * Parameter holder for a personal circle list: user id, pet id, content type and load mode,
 * defaulting to all and first. createOnPersonalHome sets all four fields for a first load of all
 * content and returns this for chaining. The holder round-trips through a JSON object with keys
 * uid, type, loadMode and pid, and toString returns that JSON as text.
 */
package com.allavio.mall.content.personal_news.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

public class PersonalCircleFragmentParam {

    public static final String TYPE_ALL = "all";
    public static final String TYPE_GROW_UP = "grow_up";
    public static final String TYPE_IMAGE = "pic";
    public static final String TYPE_VIDEO = "video";
    public static final String LOAD_MODE_FIRST = "first";
    public static final String LOAD_MODE_VIEW_PAGER = "viewpager";
    private String uid;
    private String type = TYPE_ALL; //all | pic | video 类型: ( all全部 | pic 图片 | video 视频 )
    private String loadMode = LOAD_MODE_FIRST; //first | viewpager 加载模式：( first 首次进入页面,viewpager Tab切换 )
    private String pid;

    public PersonalCircleFragmentParam createOnPersonalHome(String uId, String pId) {
        setType(TYPE_ALL);
        setUid(uId);
        setPid(pId);
        setLoadMode(LOAD_MODE_FIRST);
        return this;
    }

    /**
     * Only the user id decides emptiness; a missing pet id still counts as filled.
     */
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

    public void setPid(String pid) {
        this.pid = pid;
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
        // Tests whether first ends with loadMode. So first gives true and viewpager gives false.
        // An empty loadMode also gives true, and a null one, possible after parse without the key,
        // makes endsWith throw.
        return LOAD_MODE_FIRST.endsWith(loadMode);
    }

    public String getPid() {
        return pid;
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
        jsonObject.put("pid", pid);
        return jsonObject;
    }

    /**
     * A null object leaves every field unchanged. Otherwise all four fields are overwritten, and
     * absent keys set null in place of the defaults.
     */
    public void parse(JSONObject jsonData) {
        if (jsonData == null) {
            return;
        }
        setUid(jsonData.getString("uid"));
        setType(jsonData.getString("type"));
        setLoadMode(jsonData.getString("loadMode"));
        setPid(jsonData.getString("pid"));
    }
}
