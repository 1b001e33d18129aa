/*
 * Empty abstract base with no fields or behavior; AuthResponseAlipayBean extends it.
 */
package com.allavio.pay.bean;

/**
 * 授权登录返回的字段信息基类
 */

public abstract class BaseAuthResponse {

    public BaseAuthResponse() {
    }

}
