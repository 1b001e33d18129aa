package com.allavio.mall.common.network.bean;

import java.io.Serializable;

/**
 * The "action" block of a response: the operation code that OperationFactory runs, the texts it
 * shows and its data (JSON text).
 */
public class ActionBean implements Serializable {
    private String code;
    private String title;
    private String subtitle;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
