/*
 * Extends PetBean to also keep the uid of each pet entry, for both the org.json and the fastjson
 * form of parseCircle.
 */
package com.allavio.bone.friend.bean;

import com.allavio.mall.common.android.bean.PetBean;

import org.json.JSONObject;

public class FriendPetBean extends PetBean {
    private String uid;

    @Override
    public void parseCircle(JSONObject object) {
        super.parseCircle(object);
        // optString gives "" for a missing key, while the fastjson overload below gives null.
        setUid(object.optString("uid"));
    }

    @Override
    public void parseCircle(com.alibaba.fastjson.JSONObject object) {
        super.parseCircle(object);
        setUid(object.getString("uid"));
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
