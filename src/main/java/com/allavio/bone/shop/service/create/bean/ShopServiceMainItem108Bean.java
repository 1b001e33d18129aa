/*
 * Parses a date-range item: title, day count, right tip, alert type, and begin and end dates each
 * held in their own bean.
 */
package com.allavio.bone.shop.service.create.bean;

import org.json.JSONObject;

public class ShopServiceMainItem108Bean extends ShopServiceMainItemBaseBean {

    public ShopServiceMainItem108Bean(JSONObject jsonObject) {
        parseData(jsonObject);
    }

    @Override
    public void parseData(JSONObject jsonObject) {
        if (null != jsonObject) {
            super.parseData(jsonObject);
            setTitle(jsonObject.optString("title"));
            // Kept as text; the day count is not parsed into a number.
            setDays(jsonObject.optString("days"));
            setRightTip(jsonObject.optString("right_tip"));
            setAlertType(jsonObject.optString("alert_type"));
            // Both date beans are created whenever the item JSON is non-null, even if begin_date
            // or end_date is missing; the child then keeps empty fields. They stay null only when
            // the item JSON itself was null.
            setBeginDate(new ShopServiceMainItem108ItemBean(jsonObject.optJSONObject("begin_date")));
            setEndDate(new ShopServiceMainItem108ItemBean(jsonObject.optJSONObject("end_date")));
        }
    }

    private String days = "";

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    private String title = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private ShopServiceMainItem108ItemBean begin_date = null;

    public ShopServiceMainItem108ItemBean getBeginDate() {
        return begin_date;
    }

    public void setBeginDate(ShopServiceMainItem108ItemBean begin_date) {
        this.begin_date = begin_date;
    }

    private ShopServiceMainItem108ItemBean end_date = null;

    public ShopServiceMainItem108ItemBean getEndDate() {
        return end_date;
    }

    public void setEndDate(ShopServiceMainItem108ItemBean end_date) {
        this.end_date = end_date;
    }

    /**
     * Unlike the other strings here, rightTip and alertType have no initializer and stay null
     * until a non-null object is parsed.
     */
    private String rightTip;

    public String getRightTip() {
        return rightTip;
    }

    public void setRightTip(String rightTip) {
        this.rightTip = rightTip;
    }

    private String alertType;

    public String getAlertType() {
        return alertType;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }
}
