/*
 * Carries the arguments for a personal home page screen: the user, the page it was opened from,
 * whether a back button shows, a card id, a self flag and a free-form map of extra values.
 * toJSONObject writes every field under fixed keys and parse reads the same keys back, so one
 * object can be flattened to JSON and rebuilt elsewhere; toString gives the string form. putParam
 * adds to the extra map, which both constructors create empty.
 */
package com.allavio.bone.home.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

public class PersonalHomeFragmentParam {
    /**
     * 父页面来自于哪个页面
     */
    public static final String PARENT_PAGE_MAIN = "main_activity";
    public static final String PARENT_PAGE_HOME = "home_activity";
    /**
     * 父页面来自于哪个页面
     */
    private String parentPage;
    /**
     * 用户ID
     */
    private String uid;
    private String fromWay;
    /**
     * 是否需要显示返回按钮
     */
    private boolean hasBack = false;
    /**
     * 卡片id
     */
    private String pid  = "";
    /**
     * 是否是自身
     */
    private boolean isSelf = false;
    /**
     * 用户需要添加的一些额外的参数信息
     */
    private JSONObject param;

    public PersonalHomeFragmentParam() {
        param = new JSONObject();
    }

    public PersonalHomeFragmentParam(String parentPage) {
        this.parentPage = parentPage;
        param = new JSONObject();
    }

    /**
     * Only the uid decides emptiness: null or "" counts as empty, and every other field is
     * ignored.
     */
    public boolean isEmpty(){
        return TextUtils.isEmpty(uid);
    }

    /**
     * These keys must match the ones read in parse, or a round trip through JSON loses the field.
     */
    public JSONObject toJSONObject(){
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("from_way", fromWay);
        data.put("hasBack", hasBack);
        data.put("pid", pid);
        data.put("is_self", isSelf);
        data.put("parent_page", parentPage);
        data.put("param", param);
        return data;
    }

    @Override
    public String toString() {
        return toJSONObject().toJSONString();
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setFromWay(String fromWay) {
        this.fromWay = fromWay;
    }

    public void setHasBack(boolean hasBack) {
        this.hasBack = hasBack;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setParentPage(String parentPage) {
        this.parentPage = parentPage;
    }

    /**
     * Empty keys are dropped. The null check matters because parse can replace the map with null
     * when "param" is missing.
     */
    public void putParam(String key, String value){
        if(param != null && !TextUtils.isEmpty(key)){
            param.put(key, value);
        }
    }

    public String getUid() {
        return uid;
    }

    public String getFromWay() {
        return fromWay;
    }

    public boolean isHasBack() {
        return hasBack;
    }

    public String getPid() {
        return pid;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public String getParentPage() {
        return parentPage;
    }

    public JSONObject getParam() {
        return param;
    }

    /**
     * A null argument leaves everything unchanged. Missing boolean keys read as false, and missing
     * string keys overwrite earlier values with null, including pid's "" default.
     */
    public void parse(JSONObject data){
        if(data == null){
            return;
        }
        setUid(data.getString("uid"));
        setPid(data.getString("pid"));
        setFromWay(data.getString("from_way"));
        setHasBack(data.getBooleanValue("hasBack"));
        setSelf(data.getBooleanValue("is_self"));
        setParentPage(data.getString("parent_page"));
        param = data.getJSONObject("param");
    }
}
