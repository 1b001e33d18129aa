/*
 * Envelope for an HTTP response. Gson names map message, status_code, data, error, meta and
 * action. setMeta and setAction take raw JSON strings and parse them with fastjson, and every
 * setter returns this for chaining.
 */
package com.allavio.mall.common.network.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReponseResultBean implements Serializable {
    @SerializedName("message")
    private String message;
    @SerializedName("status_code")
    private int code;
    @SerializedName("data")
    private String data;
    /**
     * Has no serialized name. ReadCacheOperation sets it to true on responses loaded from the
     * cache, so isCacheData tells them apart from network results.
     */
    private boolean isCacheData;
    @SerializedName("error")
    private String error;
    @SerializedName("meta")
    private MetaBean meta;
    @SerializedName("action")
    private ActionBean action;

    public boolean isSuccess() {
        // Only a status_code of exactly 200 counts as success; 201 or 0 do not.
        return code == 200;
    }

    @Override
    public String toString() {
        // For code 200, message ok and data x, this prints [http response]{"code":
        // 200,"msg":ok,"result":x}. The msg and result values are not quoted.
        return "[http response]{" + "\"code\": " + code + ",\"msg\":" + message + ",\"result\":" + data + "}";
    }

    public String getMessage() {
        return message;
    }

    public ReponseResultBean setMessage(String message) {
        this.message = message;
        return this;
    }

    public int getCode() {
        return code;
    }

    public ReponseResultBean setCode(int code) {
        this.code = code;
        return this;
    }

    public String getData() {
        return data;
    }

    public ReponseResultBean setData(String data) {
        this.data = data;
        return this;
    }

    public boolean isCacheData() {
        return isCacheData;
    }

    public ReponseResultBean setCacheData(boolean cacheData) {
        isCacheData = cacheData;
        return this;
    }

    public String getError() {
        return error;
    }

    public ReponseResultBean setError(String error) {
        this.error = error;
        return this;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public ReponseResultBean setMeta(String metaJson) {
        // A null or empty string leaves any existing meta unchanged rather than clearing it.
        if(!TextUtils.isEmpty(metaJson)){
            this.meta = JSON.parseObject(metaJson, MetaBean.class);
        }
        return this;
    }

    public ActionBean getAction() {
        return action;
    }

    public ReponseResultBean setAction(String actionJson) {
        // A string starting with "[", such as "[]", is an array and is skipped, so only a JSON
        // object is parsed into an ActionBean.
        if (!TextUtils.isEmpty(actionJson) && !actionJson.startsWith("[")) {
            this.action = JSON.parseObject(actionJson, ActionBean.class);
        }
        return this;
    }

    public PaginationBean getPagination(){
        if(meta != null && meta.getPagination() != null){
            return meta.getPagination();
        }
        // Without pagination in meta, a new PaginationBean from simulation() is returned in place
        // of the stored one.
        return new PaginationBean().simulation();
    }
}
