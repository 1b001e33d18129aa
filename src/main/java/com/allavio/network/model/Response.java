/*
 * Data holder for one API answer: the status code and message, the envelope parts kept as strings,
 * the raw body and a flag for cached data. isSuccess is the only derived value; every other member
 * stores or returns exactly what a setter was given.
 */
package com.allavio.network.model;

/**
 * One answer of the API: the envelope fields as text, and the body as it came.
 */
public class Response {
    private int code;
    private String message;
    /**
     * data, meta and action are kept as text and are not parsed here.
     */
    private String data;
    private String meta;
    private String action;
    private String error;
    private String originalData;
    private boolean isCacheData;

    /**
     * The API marks success with status_code 200.
     */
    public boolean isSuccess() {
        // Only exactly 200 counts. 0, the default before setCode, and any other code such as 201
        // give false.
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMeta() {
        return meta;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getOriginalData() {
        return originalData;
    }

    public void setOriginalData(String originalData) {
        this.originalData = originalData;
    }

    public boolean isCacheData() {
        return isCacheData;
    }

    /**
     * The setter is named setCacheData, but it writes the isCacheData field.
     */
    public void setCacheData(boolean cacheData) {
        isCacheData = cacheData;
    }
}
