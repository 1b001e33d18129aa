package com.allavio.mall.common.pay.interfase;

import com.allavio.mall.common.pay.bean.PayParamBean;
import com.allavio.pay.interfase.AppType;

/**
 * Called from PayBroadcastReceiver.onReceive, where paramBean is never null.
 */
public interface PayResultCallBack {
    /**
     * 支付完成回调接口
     * @param succeed 是否支付成功
     * @param message 支付请求结果描述
     * @param appType 当前使用的支付渠道
     * @param paramBean 其他参数，不定，json格式
     */
    void payComplete(boolean succeed, String message, AppType appType, PayParamBean paramBean);
}
