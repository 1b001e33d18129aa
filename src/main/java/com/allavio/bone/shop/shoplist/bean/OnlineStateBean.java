/*
 * Holds a user's online flag, display text and optional chat target. It can be filled from a
 * fastjson object or an org.json object through two parse overloads that read the same keys. Both
 * overloads ignore a null object. Both build a target only when "chat_target" is present and is
 * not the literal empty object "{}".
 */
package com.allavio.bone.shop.shoplist.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class OnlineStateBean {
    private boolean isOnline; //是否在线 0离线 1在线
    private String text; //文字显示的内容
    private EpetTargetBean target; //点击跳转的链接

    public OnlineStateBean() {
    }

    public OnlineStateBean(JSONObject json){
        this();
        parse(json);
    }

    public OnlineStateBean(org.json.JSONObject json) {
        this();
        parse(json);
    }

    public void parse(JSONObject json){
        if(null == json){
            return;
        }
        // Only the integer 1 counts as online; 0, a missing key or any other value gives false.
        setOnline(1 == json.getIntValue("is_online"));
        setText(json.getString("text"));

        final String chatTarget = json.getString("chat_target");
        // Reading the value as a string first lets an absent key or an empty "{}" be skipped
        // before it is parsed as an object.
        if(!TextUtils.isEmpty(chatTarget) && !"{}".equals(chatTarget)) {
            EpetTargetBean target = new EpetTargetBean();
            target.parse(json.getJSONObject("chat_target"));
            setTarget(target);
        }
    }


    public void parse(org.json.JSONObject json){
        if(null == json){
            return;
        }
        setOnline(1 == json.optInt("is_online"));
        // optString returns an empty string rather than null for a missing key, so here text
        // becomes "" where the fastjson overload would leave null.
        setText(json.optString("text"));

        final String chatTarget = json.optString("chat_target");
        if(!TextUtils.isEmpty(chatTarget) && !"{}".equals(chatTarget)) {
            EpetTargetBean target = new EpetTargetBean();
            target.parse(json.optJSONObject("chat_target"));
            setTarget(target);
        }
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }
}
