/*
 * Holds the title section of the PK creation form: an alert tip, the title to upload, a display
 * value and a tip text, each read from the key of the same name. isPost accepts the section only
 * when the upload title is non-empty.
 */
package com.allavio.mall.content.pk.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * 创建圈子PK标题bean
 */
public class CircleCreateGameTitleBean extends BaseBean {

    private ImageBean alertTip;
    private String paramValue;
    private String showValue;
    private String tip;

    public CircleCreateGameTitleBean() {
        // The tip object is created here so parse can fill it in place.
        this.alertTip = new ImageBean();
    }

    /**
     * A null object leaves every field unchanged.
     */
    public void parse(JSONObject jsonObject) {
        if (jsonObject != null) {
            alertTip.parserJson4(jsonObject.getJSONObject("alert_tip"));
            setParamValue(jsonObject.getString("param_value"));
            setShowValue(jsonObject.getString("show_value"));
            setTip(jsonObject.getString("tip"));
        }
    }

    public ImageBean getAlertTip() {
        return alertTip;
    }

    public void setAlertTip(ImageBean alertTip) {
        this.alertTip = alertTip;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public String getShowValue() {
        return showValue;
    }

    public void setShowValue(String showValue) {
        this.showValue = showValue;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * Null and the empty string both fail.
     */
    public boolean isPost() {
        return !TextUtils.isEmpty(paramValue);
    }
}
