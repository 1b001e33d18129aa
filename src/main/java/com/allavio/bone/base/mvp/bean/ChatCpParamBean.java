/*
 * Holds the uid, pid and cp_pid strings read from a fastjson object. The JSON constructor skips
 * parsing on null and leaves all three null, while a direct call to parse needs a non-null object.
 */
package com.allavio.bone.base.mvp.bean;

import com.alibaba.fastjson.JSONObject;

public class ChatCpParamBean {
    private String uid;
    private String pid;
    private String cpPid;
    public ChatCpParamBean(){}
    public ChatCpParamBean(JSONObject json){
        if(json == null){
            return;
        }
        parse(json);
    }

    /**
     * A missing key sets its field to null, overwriting any earlier value.
     */
    public void parse(JSONObject json){
        setUid(json.getString("uid"));
        setPid(json.getString("pid"));
        setCpPid(json.getString("cp_pid"));
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setCpPid(String cpPid) {
        this.cpPid = cpPid;
    }

    public String getUid() {
        return uid;
    }

    public String getPid() {
        return pid;
    }

    public String getCpPid() {
        return cpPid;
    }
}
