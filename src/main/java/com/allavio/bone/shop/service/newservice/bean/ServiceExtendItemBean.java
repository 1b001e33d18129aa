/*
 * One extra field of a service, such as a price or a limit, read from fastjson by initExtendsData:
 * label, tip, unit, parameter value and an optional alert image. Only the parameter value has a
 * setter, so an edited value is kept here.
 */
package com.allavio.bone.shop.service.newservice.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * 服务的扩展项（单价、限购数量）：标签、提示语、单位、弹窗图片、参数值
 */
public class ServiceExtendItemBean {

    private String label;//label	标签
    private String tip;//tip	提示语
    private String unit;//unit	单位
    private ImageBean alertTip;//alert_tip	弹窗图片
    private String paramValue;//param_value	参数值

    /**
     * A missing alert_tip leaves getAlertTip() null.
     */
    public void initExtendsData(JSONObject data) {
        // A null data leaves every field null.
        if (data == null) {
            return;
        }
        label = data.getString("label");
        tip = data.getString("tip");
        unit = data.getString("unit");
        paramValue = data.getString("param_value");
        // Read first as a string, so both a missing key and an empty object "{}" skip the image.
        String alertTipJson = data.getString("alert_tip");
        if (!TextUtils.isEmpty(alertTipJson) && !"{}".equals(alertTipJson)) {
            // Only after that check is alert_tip read as an object and passed to parserJson4.
            alertTip = new ImageBean().parserJson4(data.getJSONObject("alert_tip"));
        }
    }

    public String getLabel() {
        return label;
    }

    public String getTip() {
        return tip;
    }

    public String getUnit() {
        return unit;
    }

    public ImageBean getAlertTip() {
        return alertTip;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
}
