/*
 * Collects the name, phone, place ids, address text and default flag of an address being saved.
 * isSubmit tells whether the required text fields are filled before the data is sent.
 */
package com.allavio.mall.common.android.bean.address;

import android.text.TextUtils;

/**
 * 保存地址到接口的提交数据
 */
public class AddressPostBean {
    private String realname;
    private String phoneNum;
    private String placeIds;
    private String address;
    private int defaultAddress;
    public AddressPostBean(){}

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPlaceIds(String placeIds) {
        this.placeIds = placeIds;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDefaultAddress(int defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getPlaceIds() {
        return placeIds;
    }

    public String getAddress() {
        return address;
    }

    public int getDefaultAddress() {
        return defaultAddress;
    }

    /**
     * Returns true only when all four strings are non-null and non-empty. defaultAddress is not
     * checked, so 0 passes. For example, a bean missing only phoneNum returns false.
     */
    public boolean isSubmit(){
        return !TextUtils.isEmpty(realname)
                && !TextUtils.isEmpty(phoneNum)
                && !TextUtils.isEmpty(placeIds)
                && !TextUtils.isEmpty(address);
    }
}
