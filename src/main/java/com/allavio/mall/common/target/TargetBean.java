/*
 * Holds one jump: a mode string that picks the handler, the JSON object passed from the previous
 * page, and an optional listener to call once the jump completes. getParam and getParamStr both
 * read that JSON's "param" entry.
 */
package com.allavio.mall.common.target;

import com.alibaba.fastjson.JSONObject;

/**
 * 跳转实体类
 */
public final class TargetBean {

    private String mode;
    private JSONObject originalJson;//原始数据上一页面传递过来的jsonobject
    private TargetCallBackListener targetCallBackListener;//跳转回调接口

    public TargetBean(String mode) {
        this.mode = mode;
    }

    public void setMode(String mode){
        this.mode = mode;
    }

    public void setObject(JSONObject jsonObj){
        this.originalJson = jsonObj;
    }

    public void setTargetCallBackListener(TargetCallBackListener targetCallBackListener){
        this.targetCallBackListener = targetCallBackListener;
    }

    public String getMode(){return mode;}

    public JSONObject getObject(){
        return originalJson;
    }

    public TargetCallBackListener getTargetCallBackListener(){return targetCallBackListener;}

    /**
     * Returns null when there is no JSON or no "param" key. A value whose string form is "[]", as
     * an empty JSON array gives, becomes a new empty JSONObject, so an empty array reads as no
     * parameters.
     */
    public JSONObject getParam(){
        if(originalJson == null){
            return null;
        }
        if(originalJson.containsKey("param")){
            if("[]".equals(originalJson.getString("param"))){
                return new JSONObject();
            }
            return originalJson.getJSONObject("param");
        }
        return null;
    }
    /**
     * Same lookup, but returns the raw string, and "" rather than null when there is no JSON or no
     * key.
     */
    public String getParamStr(){
        if(originalJson == null){
            return "";
        }
        if(originalJson.containsKey("param")){
            return originalJson.getString("param");
        }
        return "";
    }
}
