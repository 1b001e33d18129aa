/*
 * Identifies which platform sent a pay, auth or share callback result.
 */
package com.allavio.pay.interfase;

public enum AppType {
    ALIPAY,
    WECHAT,
    QQ,
    WEIBO,
    UNIONPAY,
    UNIONSEPAY
}
