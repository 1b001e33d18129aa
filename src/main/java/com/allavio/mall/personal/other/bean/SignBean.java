/*
 * Models one day in the sign-in calendar: its date string, whether a reward is attached and a
 * target built from the nested target object. LoginCalendarPresenter.signDetail creates one for
 * each element of sign_date.
 */
package com.allavio.mall.personal.other.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class SignBean {
    private String date;
    private boolean hasReward;
    private EpetTargetBean targetBean;

    public SignBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    /**
     * has_reward falls back to false when it is missing. The target is always wrapped in a new
     * EpetTargetBean, whatever the target key holds.
     */
    public void parse(JSONObject jsonObject) {
        setDate(jsonObject.getString("date"));
        setHasReward(jsonObject.getBooleanValue("has_reward"));
        setTargetBean(new EpetTargetBean(jsonObject.getJSONObject("target")));
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isHasReward() {
        return hasReward;
    }

    public void setHasReward(boolean hasReward) {
        this.hasReward = hasReward;
    }

    public EpetTargetBean getTargetBean() {
        return targetBean;
    }

    public void setTargetBean(EpetTargetBean targetBean) {
        this.targetBean = targetBean;
    }
}
