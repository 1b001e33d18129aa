/*
 * Plain service variant that adds a price string, read from the "price" key after the base fields,
 * and tightens the base completeness check.
 */
package com.allavio.bone.shop.service.newservice.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

public class NewServiceDataBean extends BaseNewServiceBean{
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
        setPrice(service.getString("price"));
    }

    @Override
    public boolean checkAvailable() {
        // The base checks run first, so their log still appears. Then a price is required, and a
        // limit entry with a label also needs a value.
        boolean isOk = super.checkAvailable();
        if(TextUtils.isEmpty(price)){
            isOk = false;
        }
        if(!TextUtils.isEmpty(limitNum.getLabel()) && TextUtils.isEmpty(limitNum.getParamValue())){
            isOk = false;
        }
        return isOk;
    }
}
