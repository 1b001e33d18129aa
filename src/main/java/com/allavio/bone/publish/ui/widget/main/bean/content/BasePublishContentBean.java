/*
 * Holds a request parameter key and value for a piece of publish content, with isCanPost telling
 * whether it can be posted.
 */
package com.allavio.bone.publish.ui.widget.main.bean.content;

public class BasePublishContentBean {
    private String requestParamKey;
    private  String requestParamValue;

    public void setRequestParamKey(String requestParamKey) {
        this.requestParamKey = requestParamKey;
    }

    public void setRequestParamValue(String requestParamValue) {
        this.requestParamValue = requestParamValue;
    }

    public String getRequestParamKey() {
        return requestParamKey;
    }

    public String getRequestParamValue() {
        return requestParamValue;
    }

    /**
     * The base type always reports false.
     */
    public boolean isCanPost() {
        return false;
    }

}
