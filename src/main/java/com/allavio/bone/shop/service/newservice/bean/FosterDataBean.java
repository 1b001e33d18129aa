/*
 * Adds a price to the base new-service data: initServiceData also reads the param_value of
 * "service_price", and checkAvailable adds price and limit checks on top of the base result.
 */
package com.allavio.bone.shop.service.newservice.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

/**
 * 寄养服务（新建/编辑）的数据：基类的服务信息加单价
 */
public class FosterDataBean extends BaseNewServiceBean {
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public void initServiceData(JSONObject service) {
        super.initServiceData(service);
        JSONObject servicePrice = service.getJSONObject("service_price");
        // The price is set only when a service_price object exists; otherwise any earlier price
        // stays.
        if (servicePrice != null) {
            setPrice(servicePrice.getString("param_value"));
        }
    }

    @Override
    public boolean checkAvailable() {
        // Every check runs, and any failing one makes the result false.
        boolean isOk = super.checkAvailable();
        if (TextUtils.isEmpty(price)) {
            isOk = false;
        }
        // A limit that has a label but an empty value fails; a limit without a label is not
        // required.
        if (!TextUtils.isEmpty(limitNum.getLabel()) && TextUtils.isEmpty(limitNum.getParamValue())) {
            isOk = false;
        }
        return isOk;
    }
}
