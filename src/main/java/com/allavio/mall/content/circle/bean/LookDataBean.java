/*
 * Holds the viewing permissions between the current user and another user, parsed from a JSON
 * string or a fastjson object. The flags stay as strings, and each check compares against one
 * exact value, so null or unexpected values always give false.
 */
package com.allavio.mall.content.circle.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

public class LookDataBean {

    public boolean isCanViewTa(){
        // True only when notLook is exactly "0"; "1", null or any other value gives false.
        return "0".equals(notLook);
    }

    public boolean isCanViewMe(){
        return "0".equals(cannotLook);
    }

    /**
     * True only when blackList is exactly "1".
     */
    public boolean isBackList(){
        return "1".equals(blackList);
    }

    public void parse(String value) {
        // A null or empty string skips parsing, so every field keeps its earlier value.
        if (!TextUtils.isEmpty(value))
            parse(JSONObject.parseObject(value));
    }

    public void parse(JSONObject value){
        if(null == value){
            return;
        }
        // getString gives null for missing keys, so any of these fields may end up null.
        setRelationUid(value.getString("relation_uid"));
        setCannotLook(value.getString("cannot_look"));
        setNotLook(value.getString("not_look"));
        setBlackList(value.getString("black_list"));
    }

    /**
     * 需要注意 没有值需要自己处理
     */
    public String relationUid;
    /**
     * 0可查看 1无权查看
     */
    public String cannotLook;
    /**
     * 0可以查看 1拉黑的
     */
    public String notLook;
    /**
     * 0可以查看 1拉黑的
     */
    public String blackList;

    public void setRelationUid(String relationUid) {
        this.relationUid = relationUid;
    }

    public void setCannotLook(String cannotLook) {
        this.cannotLook = cannotLook;
    }

    public void setNotLook(String notLook) {
        this.notLook = notLook;
    }

    public void setBlackList(String blackList) {
        this.blackList = blackList;
    }

    public String getRelationUid() {
        return relationUid;
    }

    public String getCannotLook() {
        return cannotLook;
    }

    public String getNotLook() {
        return notLook;
    }

    public String getBlackList() {
        return blackList;
    }
}
