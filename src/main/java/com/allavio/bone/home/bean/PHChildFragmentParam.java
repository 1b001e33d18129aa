/*
 * Carries the arguments for a child fragment: name, uid, pid, source, two flags and an extra
 * params object, set through chained setters. toJSONObject and parse use the same keys, so an
 * instance can be written to JSON and rebuilt from it. The filter flag travels as "show_year" and
 * the extra params as "other_params", and toString returns that JSON text.
 */
package com.allavio.bone.home.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;

public class PHChildFragmentParam {
    private String name;
    private String uid;
    private String pid;
    private String from;
    private boolean showFilterView = false;
    private boolean doLoadData = false;
    private JSONObject params;
    public PHChildFragmentParam(){}

    @Override
    public String toString() {
        return toJSONObject().toJSONString();
    }

    public JSONObject toJSONObject(){
        JSONObject object = new JSONObject();
        object.put("name", name);
        object.put("uid", uid);
        object.put("pid", pid);
        object.put("from", from);
        object.put("do_load_data", doLoadData);
        object.put("show_year", showFilterView);
        // other_params is written only when non-empty, so parsing the result gives null params
        // where the original held an empty object.
        if(!JSONHelper.isEmpty(params)){
            object.put("other_params", params);
        }
        return object;
    }

    public void parse(JSONObject object){
        if(JSONHelper.isEmpty(object)){
            return;
        }
        setName(object.getString("name"));
        setUid(object.getString("uid"));
        setPid(object.getString("pid"));
        setFrom(object.getString("from"));
        setShowFilterView(object.getBooleanValue("show_year"));
        setDoLoadData(object.getBooleanValue("do_load_data"));
        // Assigned directly, replacing any params added earlier through putParam, and set to null
        // when the key is absent.
        this.params = object.getJSONObject("other_params");
    }

    public PHChildFragmentParam setDoLoadData(boolean doLoadData) {
        this.doLoadData = doLoadData;
        return this;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    /**
     * A null or empty key is ignored. params is created on the first valid key, and putting an
     * existing key overwrites its value.
     */
    public PHChildFragmentParam putParam(String key, String value){
        if(!TextUtils.isEmpty(key) ) {
            if(null == params){
                this.params = new JSONObject();
            }
            params.put(key, value);
        }
        return this;
    }

    public PHChildFragmentParam setShowFilterView(boolean showFilterView) {
        this.showFilterView = showFilterView;
        return this;
    }

    public PHChildFragmentParam setName(String name) {
        this.name = name;
        return this;
    }

    public PHChildFragmentParam setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public PHChildFragmentParam setPid(String pid) {
        this.pid = pid;
        return this;
    }

    public PHChildFragmentParam setFrom(String from) {
        this.from = from;
        return this;
    }

    /**
     * The account uid is the receiver of equals, so a null uid on this object gives false.
     */
    public boolean isSelf(){
        return AccountServiceImpl.getInstance().getUid().equals(uid);
    }

    public boolean isDoLoadData() {
        return doLoadData;
    }

    public boolean isShowFilterView() {
        return showFilterView;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public String getPid() {
        return pid;
    }

    public String getFrom() {
        return from;
    }

    /**
     * A pet is present only when pid is non-empty and is neither "0" nor "-1"; for example, "12"
     * gives true, while "0" and null give false.
     */
    public boolean isPet(){
        return !TextUtils.isEmpty(pid) && !"0".equals(pid) && !"-1".equals(pid);
    }

    public JSONObject getParams(){
        return params;
    }
}
