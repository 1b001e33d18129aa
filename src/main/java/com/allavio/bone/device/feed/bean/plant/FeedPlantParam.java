/*
 * Collects the values for a feeding plan in public string fields, with the weekdays as a single
 * week string and a boolean flag for calling the pet. isEmpty reports whether the hour, the minute
 * or the portion count is missing.
 */
package com.allavio.bone.device.feed.bean.plant;

import android.text.TextUtils;

public class FeedPlantParam {
    /**
     * 出粮计划
     */
    public String planName;
    /**
     * 时间hour
     */
    public String planHour;
    /**
     * 时间分钟
     */
    public String planMinute;
    /**
     * 出粮份
     */
    public String planNum;
    /**
     * 周
     */
    public String week;
    /**
     * 是否呼叫宠咪咪
     */
    public boolean callPet;

    @Override
    public String toString() {
        // callPet is left out of this text.
        return "出粮计划={" +
                "planName='" + planName + '\'' +
                ", planHour='" + planHour + '\'' +
                ", planMinute='" + planMinute + '\'' +
                ", planNum='" + planNum + '\'' +
                ", week='" + week + '\'' +
                '}';
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setPlanHour(String planHour) {
        this.planHour = planHour;
    }

    public void setPlanMinute(String planMinute) {
        this.planMinute = planMinute;
    }

    public void setPlanNum(String planNum) {
        this.planNum = planNum;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setCallPet(boolean callPet) {
        this.callPet = callPet;
    }

    /**
     * Returns true if planHour, planMinute or planNum is null or "". planName and week are not
     * checked, so a param with only those three set counts as non-empty.
     */
    public boolean isEmpty() {
        if (TextUtils.isEmpty(planHour) || TextUtils.isEmpty(planMinute) || TextUtils.isEmpty(planNum)) {
            return true;
        }
        return false;
    }
}
