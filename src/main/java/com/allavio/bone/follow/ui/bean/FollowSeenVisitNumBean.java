/*
 * Holds visit totals for all time, this month, this week and today as strings. parseData fills
 * them from a fastjson object.
 */
package com.allavio.bone.follow.ui.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

// 浏览统计
public class FollowSeenVisitNumBean extends BaseBean {
    // 总访问量
    private String total = "";
    // 当月访问量
    private String month_count = "";
    // 本周访问量
    private String week_count = "";
    // 今日访问量
    private String day_count = "";

    /**
     * A null object keeps the current values, which start as "". Each missing key overwrites its
     * field with null through getString. A later call overwrites whatever an earlier call stored.
     */
    public void parseData(JSONObject jsonObject) {
        if (jsonObject != null) {
            total = jsonObject.getString("total");
            month_count = jsonObject.getString("month_count");
            week_count = jsonObject.getString("week_count");
            day_count = jsonObject.getString("day_count");
        }
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getMonth_count() {
        return month_count;
    }

    public void setMonth_count(String month_count) {
        this.month_count = month_count;
    }

    public String getWeek_count() {
        return week_count;
    }

    public void setWeek_count(String week_count) {
        this.week_count = week_count;
    }

    public String getDay_count() {
        return day_count;
    }

    public void setDay_count(String day_count) {
        this.day_count = day_count;
    }
}
