/*
 * Holds the viewing member's uid, avatar string and optional activity jump target, parsed from one
 * fastjson object through the constructor or parse.
 */
package com.allavio.activity.dung.bean.rank;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class HungRankCurrentMemberBean {
    private String uid;
    private String avatar;
    private EpetTargetBean activityTarget;

    public HungRankCurrentMemberBean(){}

    public HungRankCurrentMemberBean(JSONObject jsonObject){
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject){
        setUid(jsonObject.getString("uid"));
        setAvatar(jsonObject.getString("avatar"));
        JSONObject object = jsonObject.getJSONObject("activity_target");
        // A missing or empty activity_target leaves activityTarget unset, which is null on a fresh
        // instance, so callers must check it before jumping. The object passed to parse must
        // itself be non-null.
        if(object != null && !object.isEmpty()){
            activityTarget = new EpetTargetBean(object);
        }
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setActivityTarget(EpetTargetBean activityTarget) {
        this.activityTarget = activityTarget;
    }

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public EpetTargetBean getActivityTarget() {
        return activityTarget;
    }
}
