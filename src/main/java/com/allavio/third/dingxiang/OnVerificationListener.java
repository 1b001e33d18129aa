package com.allavio.third.dingxiang;

/**
 * 滑块验证通过后的回调
 */
public interface OnVerificationListener {

    /**
     * @param token 验证凭证，随短信验证码请求提交给服务端
     */
    void afterVerification(String token);
}
