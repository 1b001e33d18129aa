/*
 * Reports a share result for each platform; only a failure carries an error code and an error
 * description.
 */
package com.allavio.pay.interfase;

public interface OnShareListener {
    /**
     * 1.分享成功
     */
    void onShareSuccess(AppType appType);

    /**
     * 2.分享失败
     */
    void onShareFail(AppType appType, String errorCode, String errorInfo);

    /**
     * 3.分享取消
     */
    void onShareCancel(AppType appType);

}
