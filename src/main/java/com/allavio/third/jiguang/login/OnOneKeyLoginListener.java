package com.allavio.third.jiguang.login;

/**
 * 一键登录结果回调；成功与失败必须实现，其余事件按需实现
 */
public interface OnOneKeyLoginListener {

    /**
     * 获取登录token成功
     */
    void oneKeyLoginSuccess(String token);

    /**
     * 预取号或登录失败
     */
    void oneKeyLoginFailure(String message);

    /**
     * 用户关闭授权页（JiGuangLogin）
     */
    default void oneKeyClose() {
    }

    /**
     * 用户关闭授权页（JiGuangVerificationUtils）
     */
    default void oneKeyLoginClose() {
    }

    /**
     * 点击“其他手机号登录”
     */
    default void oneKeyLoginChangeAccount() {
    }

    /**
     * 授权页事件
     */
    default void pageEvent(int event, String message) {
    }
}
