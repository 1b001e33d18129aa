/*
 * Holds one tab's title, type and its param object, filled from JSON by parseJson.
 */
package com.allavio.bone.camp.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

public class CampVitalityDetailsTabItemBean extends BaseBean {
    /**
     * 标题
     */
    String title = "";
    /**
     * 类型
     */
    String type = "";
    String paramType = "";
    String paramCompId = "";
    JSONObject paramJson;

    public CampVitalityDetailsTabItemBean parseJson(JSONObject json) {
        // A null json leaves the empty-string defaults; otherwise fastjson's getString returns
        // null for an absent key, which replaces the default.
        if(null != json){
            setTitle(json.getString("title"));
            setType(json.getString("type"));

            // The param object is kept whole, and its type and comp_id are copied out; without
            // param, paramJson is null and both copies stay empty.
            JSONObject param = json.getJSONObject("param");
            setParamJson(param);
            if(null != param){
                setParamType(param.getString("type"));
                setParamCompId(param.getString("comp_id"));
            }
        }
        // Returns itself so construction and parsing chain in one expression.
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public String getParamCompId() {
        return paramCompId;
    }

    public void setParamCompId(String paramCompId) {
        this.paramCompId = paramCompId;
    }

    public JSONObject getParamJson() {
        return paramJson;
    }

    public void setParamJson(JSONObject paramJson) {
        this.paramJson = paramJson;
    }
}
