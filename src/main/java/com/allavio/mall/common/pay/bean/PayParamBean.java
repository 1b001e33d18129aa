/*
 * Holds the parameters of one payment round trip: pay type, order id, origin and an optional raw
 * WeChat parameter string. It converts them to and from a fastjson object under the keys type,
 * oid, from and wchat_param, so they can travel as JSON text in broadcast extras or arrive inside
 * an order argument.
 */
package com.allavio.mall.common.pay.bean;

import com.alibaba.fastjson.JSONObject;

public class PayParamBean {
    public static final String PAY_TYPE_NORMAL = "normal_pay";
    public static final String PAY_TYPE_WX = "wchat_pay";
    public String payType = PAY_TYPE_NORMAL;
    public String oid = "";
    public String from = "";
    public String wChartPayParam = null;

    public JSONObject toJSONObject(){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", payType);
        jsonObject.put("oid", oid);
        jsonObject.put("from", from);
        // The wchat_param key is written only when a WeChat string was set, so on the reading side
        // the field keeps its null default when the key is absent.
        if(wChartPayParam != null)
            jsonObject.put("wchat_param", wChartPayParam);
        return jsonObject;
    }

    public void parse(JSONObject jsonObject){
        if(jsonObject == null)
            return;
        // fastjson getString gives null for a missing key, so an object without type, oid or from
        // replaces the defaults with null.
        payType = jsonObject.getString("type");
        oid = jsonObject.getString("oid");
        from = jsonObject.getString("from");
        if(jsonObject.containsKey("wchat_param")){
            wChartPayParam = jsonObject.getString("wchat_param");
        }
    }

    public PayParamBean setPayType(String payType) {
        this.payType = payType;
        return this;
    }

    public PayParamBean setOid(String oid) {
        this.oid = oid;
        return this;
    }

    public PayParamBean setFrom(String from) {
        this.from = from;
        return this;
    }

    public PayParamBean setChartPayParam(String wChartPayParam) {
        this.wChartPayParam = wChartPayParam;
        return this;
    }
}
