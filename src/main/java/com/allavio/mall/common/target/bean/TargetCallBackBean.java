/*
 * Mutable holder for the data passed back when a jump link's sub-task completes. It carries a
 * callback key, that key's parameter string and an untyped payload. It has plain getters and
 * setters and a toString that prints all three fields.
 */
package com.allavio.mall.common.target.bean;

/**
 * 跳转链接【子任务完成】后的回调数据定义
 */

public class TargetCallBackBean {

    private String callBack;
    private String callBackParam;
    /**
     * Untyped payload. toString prints it through its own toString, or prints null when it is
     * unset.
     */
    private Object data;

    @Override
    public String toString() {
        return "TargetCallBackBean{" +
                "callBack='" + callBack + '\'' +
                ", callBackParam='" + callBackParam + '\'' +
                ", data=" + data +
                '}';
    }

    public String getCallBack() {
        return callBack;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    public String getCallBackParam() {
        return callBackParam;
    }

    public void setCallBackParam(String callBackParam) {
        this.callBackParam = callBackParam;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
