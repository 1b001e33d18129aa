/*
 * Holds two authorization inputs: authInfo, and wxScope, which stays "snsapi_userinfo" unless
 * setWxScope replaces it.
 */
package com.allavio.pay.bean;

public class AuthBean {
    // 这是app授权用的
    public String authInfo;
    // 这是小程序授权用的
    public String wxScope = "snsapi_userinfo";

    public void setWxScope(String wxScope) {
        this.wxScope = wxScope;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }
}
