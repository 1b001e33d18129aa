/*
 * Holds the contact block of an apply result, a QR code, an account number and a bottom hint, each
 * read as a string from a fastjson object.
 */
package com.allavio.bone.shop.apply.mvp.bean.result;

import com.alibaba.fastjson.JSONObject;

public class ApplyResultCustomerBean {
    /**
     * 不入驻咨询二维码
     */
    private String qrCode;
    /**
     * 微信号
     */
    private String wxNo;
    /**
     * 底部提示
     */
    private String hint;

    public ApplyResultCustomerBean() {

    }

    public ApplyResultCustomerBean(JSONObject jsonObject){
        parse(jsonObject);
    }

    /**
     * getString returns null for a missing key, so absent fields stay null, while a null
     * jsonObject throws NullPointerException here.
     */
    public void parse(JSONObject jsonObject){
        setQrCode(jsonObject.getString("qr_code"));
        setWxNo(jsonObject.getString("wx_no"));
        setHint(jsonObject.getString("hint"));
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getWxNo() {
        return wxNo;
    }

    public void setWxNo(String wxNo) {
        this.wxNo = wxNo;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
