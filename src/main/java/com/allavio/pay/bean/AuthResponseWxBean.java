/*
 * Holds the code from a WeChat authorization reply. Utils.parseAuthResult fills it.
 */
package com.allavio.pay.bean;

/**
 * 微信授权结果：code用于向服务端换取access_token
 */
public class AuthResponseWxBean extends BaseAuthResponse {
    public String code;

    public void setCode(String code) {
        this.code = code;
    }
}
