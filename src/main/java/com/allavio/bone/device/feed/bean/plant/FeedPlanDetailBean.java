/*
 * Holds one feeding plan's details read from JSON. parse copies the snake_case keys into string
 * fields, with two exceptions: it splits the comma-separated week string into a list of integers,
 * and it turns call_pet into a boolean. getPlanNum converts the stored count to an int each time
 * it is called, while the other getters return the fields as stored.
 */
package com.allavio.bone.device.feed.bean.plant;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;

public class FeedPlanDetailBean implements JSONHelper.IData {

    /**
     * 周
     */
    private ArrayList<Integer> weeks;
    /**
     * 设备id
     */
    private String deviceId;
    /**
     * 计划份数
     */
    private String planNum;
    /**
     * 计划小时
     */
    private String planHour;
    /**
     * 计划id
     */
    private String planId;
    /**
     * 计划名称
     */
    private String planName;
    /**
     * 计划分钟
     */
    private String planMinute;
    /**
     * 是否呼叫宠物
     */
    private boolean callPet;


    @Override
    public void parse(JSONObject data) {
        // week is a comma-separated list, so "1,3,5" becomes [1, 3, 5]. Integer.valueOf throws
        // NumberFormatException on any blank or non-numeric piece, such as the middle of "1,,3".
        final String weekTxt = data.getString("week");
        // When week is missing or empty, weeks is not reset and keeps its earlier value, which is
        // null on a fresh instance.
        if (!TextUtils.isEmpty(weekTxt)) {
            String[] data1 = weekTxt.split(",");
            // A new list is built on each parse, so parsed days replace the old ones rather than
            // being appended to them.
            weeks = new ArrayList<>();
            for (String date : data1) {
                weeks.add(Integer.valueOf(date));
            }
        }
        setDeviceId(data.getString("device_id"));
        setPlanNum(data.getString("plan_num"));
        setPlanHour(data.getString("plan_hour"));
        setPlanId(data.getString("plan_id"));
        setPlanName(data.getString("plan_name"));
        setPlanMinute(data.getString("plan_minute"));
        // Only the exact string "1" gives true; "0", a missing key or any other value gives false.
        setCallPet("1".equals(data.getString("call_pet")));
    }

    /**
     * The given list is stored as is, so getWeeks returns that same list object.
     */
    public void setWeek(ArrayList<Integer> week) {
        this.weeks = week;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPlanNum(String planNum) {
        this.planNum = planNum;
    }

    public void setPlanHour(String planHour) {
        this.planHour = planHour;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setCallPet(boolean callPet) {
        this.callPet = callPet;
    }

    public void setPlanMinute(String planMinute) {
        this.planMinute = planMinute;
    }

    public ArrayList<Integer> getWeeks() {
        return weeks;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns 0 for null or "" and, for example, 3 for "3". A non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getPlanNum() {
        if (TextUtils.isEmpty(planNum)) {
            return 0;
        }
        return Integer.parseInt(planNum);
    }

    public String getPlanHour() {
        return planHour;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public boolean isCallPet() {
        return callPet;
    }

    public String getPlanMinute() {
        return planMinute;
    }
}
