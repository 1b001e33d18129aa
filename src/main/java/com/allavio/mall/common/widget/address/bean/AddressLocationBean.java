package com.allavio.mall.common.widget.address.bean;

/**
 * The region an answer names by its place ids ("address").
 */
public class AddressLocationBean {
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
