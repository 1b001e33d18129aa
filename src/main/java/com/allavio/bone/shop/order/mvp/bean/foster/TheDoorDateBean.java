/*
 * Holds a calendar reply read from a fastjson object: the selected month, the begin and end dates,
 * a service-times string and an alert tip image.
 */
package com.allavio.bone.shop.order.mvp.bean.foster;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class TheDoorDateBean {
    private String selectedMonth;
    private String startDate;
    private String endDate;
    private String serviceTimes;
    private ImageBean alertTip;

    /**
     * Needs a non-null json, and missing string keys become null. Each call creates a new
     * ImageBean, fills it from alert_tip and then stores it, so a later parse replaces the earlier
     * alert tip instead of updating it.
     */
    public void parse(JSONObject json){
        setSelectedMonth(json.getString("selected_month"));
        // The server key begin_date is stored as startDate.
        setStartDate(json.getString("begin_date"));
        setEndDate(json.getString("end_date"));
        setServiceTimes(json.getString("service_times"));

        ImageBean bean = new ImageBean();
        bean.parserJson4(json.getJSONObject("alert_tip"));
        setAlertTip(bean);
    }

    public void setSelectedMonth(String selectedMonth) {
        this.selectedMonth = selectedMonth;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setAlertTip(ImageBean alertTip) {
        this.alertTip = alertTip;
    }

    public void setServiceTimes(String serviceTimes) {
        this.serviceTimes = serviceTimes;
    }

    public String getSelectedMonth() {
        return selectedMonth;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public ImageBean getAlertTip() {
        return alertTip;
    }

    public String getServiceTimes() {
        return serviceTimes;
    }
}
