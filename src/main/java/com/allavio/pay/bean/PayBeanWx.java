/*
 * Carries the WeChat pay parameters between the server's JSON and Java fields. parse reads the
 * eight lowercase or snake-case keys into the camel-case fields, and toString writes the same
 * eight keys back, so the two round-trip. The fields are public, and the setters offer a second
 * way to assign them.
 */
package com.allavio.pay.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付参数，字段名与服务端返回的支付参数一致（appid、partnerid、prepayid、noncestr、timestamp、package、sign、sign_type）
 */
public class PayBeanWx {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    /**
     * Named packageValue because package is a Java keyword; it maps to the JSON key "package".
     */
    public String packageValue;
    public String sign;
    public String signType;

    /**
     * 读取服务端的微信支付参数
     */
    public void parse(JSONObject jsonObject) {
        // A null object leaves every field as it was.
        if (jsonObject == null) {
            return;
        }
        // optString returns an empty string rather than null for a missing key, so after parse
        // every field is non-null.
        setAppId(jsonObject.optString("appid"));
        setPartnerId(jsonObject.optString("partnerid"));
        setPrepayId(jsonObject.optString("prepayid"));
        setNonceStr(jsonObject.optString("noncestr"));
        setTimeStamp(jsonObject.optString("timestamp"));
        setPackageValue(jsonObject.optString("package"));
        setSign(jsonObject.optString("sign"));
        setSignType(jsonObject.optString("sign_type"));
    }

    /**
     * 与parse读取的格式相同的JSON
     */
    @Override
    public String toString() {
        // put with a null value removes the key, so a field that was never set is left out of the
        // output instead of written as null.
        JSONObject result = new JSONObject();
        try {
            result.put("appid", appId);
            result.put("partnerid", partnerId);
            result.put("prepayid", prepayId);
            result.put("noncestr", nonceStr);
            result.put("timestamp", timeStamp);
            result.put("package", packageValue);
            result.put("sign", sign);
            result.put("sign_type", signType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }
}
