/*
 * Carries the settings of one friend list fragment and moves them as JSON text. toString
 * serializes the five fields through toJSONObject, and parse reads them back, filling an empty uid
 * from the logged-in account. Setters return this so they can be chained.
 */
package com.allavio.bone.friend.bean;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;

public class FriendFragmentParam {
    /**
     * These defaults (type 3, direct true, white background) apply only to a param that was never
     * parsed.
     */
    private int type = 3;
    private String uid;
    private boolean direct = true;
    private String title;
    private int backgroundColor = Color.WHITE;

    @NonNull
    @Override
    public String toString() {
        return toJSONObject().toString();
    }

    public JSONObject toJSONObject(){
        JSONObject object = new JSONObject();
        object.put("type", type);
        object.put("uid", uid);
        object.put("direct", direct);
        object.put("title", title);
        object.put("backgroundColor", backgroundColor);
        return object;
    }

    /**
     * Missing keys read as 0 or false, not as the field defaults: JSON without "type" gives type
     * 0, and without "backgroundColor" gives 0 rather than white.
     */
    public void parse(JSONObject object){
        setType(object.getIntValue("type"));
        setUid(object.getString("uid"));
        setDirect(object.getBooleanValue("direct"));
        setTitle(object.getString("title"));
        setBackgroundColor(object.getIntValue("backgroundColor"));
        // An empty uid, for example "" or a missing key, is replaced by the current account's uid.
        if(TextUtils.isEmpty(uid)){
            uid = AccountServiceImpl.getInstance().getUid();
        }
    }

    public FriendFragmentParam setType(int type) {
        this.type = type;
        return this;
    }

    public FriendFragmentParam setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public FriendFragmentParam setDirect(boolean direct) {
        this.direct = direct;
        return this;
    }

    public FriendFragmentParam setTitle(String title) {
        this.title = title;
        return this;
    }

    public FriendFragmentParam setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /**
     * After parse this is true only when the account has no uid either.
     */
    public boolean isEmpty(){
        return TextUtils.isEmpty(uid);
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public boolean isDirect() {
        return direct;
    }

    public String getTitle() {
        return title;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
