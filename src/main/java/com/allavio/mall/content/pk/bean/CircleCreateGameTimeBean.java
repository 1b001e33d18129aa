/*
 * Holds the begin and end dates of a PK, each as a value to upload and a value to display, plus an
 * alert tip. parse reads the optional "begin_time" and "end_time" objects. isPost requires both
 * upload values to be present, then compares them as yyyy-MM-dd dates through DateUtils.
 */
package com.allavio.mall.content.pk.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.util.util.DateUtils;

/**
 * 创建圈子PK时间bean
 */
public class CircleCreateGameTimeBean extends BaseBean {

    /**
     * Created in the constructor and filled in place by parse.
     */
    private ImageBean alertTip;

    //上传的结束时间
    private String endTimeParamValue;
    //显示的结束时间
    private String endTimeShowValue;

    //上传的开始时间
    private String beginTimeParamValue;
    //显示的开始时间
    private String beginTimeShowValue;

    public CircleCreateGameTimeBean() {
        this.alertTip = new ImageBean();
    }

    public void parse(JSONObject jsonObject) {
        if (jsonObject != null) {
            alertTip.parserJson4(jsonObject.getJSONObject("alert_tip"));
            JSONObject endTime = jsonObject.getJSONObject("end_time");
            // A missing "end_time" leaves both end values as they were.
            if (endTime != null) {
                setEndTimeParamValue(endTime.getString("param_value"));
                setEndTimeShowValue(endTime.getString("show_value"));
            }
            JSONObject beginTime = jsonObject.getJSONObject("begin_time");
            // A missing "begin_time" likewise leaves both begin values unchanged.
            if (beginTime != null) {
                setBeginTimeParamValue(beginTime.getString("param_value"));
                setBeginTimeShowValue(beginTime.getString("show_value"));
            }
        }
    }

    public ImageBean getAlertTip() {
        return alertTip;
    }

    public void setAlertTip(ImageBean alertTip) {
        this.alertTip = alertTip;
    }

    public String getEndTimeParamValue() {
        return endTimeParamValue;
    }

    public void setEndTimeParamValue(String endTimeParamValue) {
        this.endTimeParamValue = endTimeParamValue;
    }

    public String getEndTimeShowValue() {
        return endTimeShowValue;
    }

    public void setEndTimeShowValue(String endTimeShowValue) {
        this.endTimeShowValue = endTimeShowValue;
    }

    public String getBeginTimeParamValue() {
        return beginTimeParamValue;
    }

    public void setBeginTimeParamValue(String beginTimeParamValue) {
        this.beginTimeParamValue = beginTimeParamValue;
    }

    public String getBeginTimeShowValue() {
        return beginTimeShowValue;
    }

    public void setBeginTimeShowValue(String beginTimeShowValue) {
        this.beginTimeShowValue = beginTimeShowValue;
    }

    public boolean isPost() {
        // Null or empty values fail here, before any date parsing is attempted.
        if (TextUtils.isEmpty(beginTimeParamValue)) {
            return false;
        }
        if (TextUtils.isEmpty(endTimeParamValue)) {
            return false;
        }
        return checkDate();
    }

    public boolean checkDate() {
        // Passes when the begin date is the same as or earlier than the end date, so a one-day PK
        // with the same date for both is accepted.
        return DateUtils.getStringDateToLong(beginTimeParamValue, "yyyy-MM-dd") <= DateUtils.getStringDateToLong(endTimeParamValue, "yyyy-MM-dd");
    }
}
