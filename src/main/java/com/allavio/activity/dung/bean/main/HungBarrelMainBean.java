/*
 * Carries the main screen state of the barrel activity: ownership and join flags, bag and weight
 * counts, title and rank arrays, a countdown and several jump targets. Every field except
 * shareObject is public and also has a setter. The five EpetTargetBean fields are created with the
 * instance, and their setters parse the given JSON into that existing object instead of assigning
 * a new one. Those setters therefore never make the fields null, and a reference held earlier sees
 * the new values.
 */
package com.allavio.activity.dung.bean.main;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class HungBarrelMainBean {
    private String shareObject;
    public boolean isSelf;
    /**
     * Defaults to true, so the user counts as joined unless setJoin(false) is called.
     */
    public boolean isJoin = true;
    public String bag_num;
    public int can_get_today;
    public String total_weight;
    public int pickManureRecordTip;
    /**
     * Unlike the target fields, avatar stays null until setAvatar runs, and title and rank stay
     * null until their setters run.
     */
    public ImageBean avatar;
    public JSONArray title;
    public JSONArray rank;
    public EpetTargetBean titleTarget = new EpetTargetBean();
    public EpetTargetBean ruleUrl = new EpetTargetBean();
    public EpetTargetBean rankTarget = new EpetTargetBean();
    public int left_seconds;// 剩余秒数
    /**
     * Stays false until setHasUnpickDung changes it.
     */
    public boolean hasUnpickDung = false;
    public EpetTargetBean pickManureRecordTarget = new EpetTargetBean();
    public EpetTargetBean plasticsTarget = new EpetTargetBean();
    public String plasticsNum;

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setJoin(boolean join) {
        isJoin = join;
    }

    public void setBag_num(String bag_num) {
        this.bag_num = bag_num;
    }

    public void setCan_get_today(int can_get_today) {
        this.can_get_today = can_get_today;
    }

    public void setPlasticsNum(String plasticsNum) {
        this.plasticsNum = plasticsNum;
    }

    public void setTotal_weight(String total_weight) {
        this.total_weight = total_weight;
    }

    public void setPickManureRecordTip(int pickManureRecordTip) {
        this.pickManureRecordTip = pickManureRecordTip;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public void setTitle(JSONArray title) {
        this.title = title;
    }

    public void setRank(JSONArray rank) {
        this.rank = rank;
    }

    /**
     * Passes the JSON to the existing target's parse rather than replacing the object.
     */
    public void setTitleTarget(JSONObject titleTarget) {
        this.titleTarget.parse(titleTarget);
    }

    public void setRuleUrl(JSONObject ruleUrl) {
        this.ruleUrl.parse(ruleUrl);
    }

    public void setRankTarget(JSONObject rankTarget) {
        this.rankTarget.parse(rankTarget);
    }

    public void setLeftSeconds(int seconds) {
        left_seconds = seconds;
    }

    public void setHasUnpickDung(boolean hasUnpickDung) {
        this.hasUnpickDung = hasUnpickDung;
    }

    public void setPickManureRecordTarget(JSONObject pickManureRecordTarget) {
        this.pickManureRecordTarget.parse(pickManureRecordTarget);
    }

    public void setPlasticsTarget(JSONObject plasticsTarget) {
        this.plasticsTarget.parse(plasticsTarget);
    }

    public String getShareObject() {
        return shareObject;
    }

    /**
     * shareObject is the only private field and is reached only through this getter and setter.
     */
    public void setShareObject(String shareObject) {
        this.shareObject = shareObject;
    }
}
