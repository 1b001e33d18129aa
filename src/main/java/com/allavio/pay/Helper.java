/*
 * Static entry points that hand each pay, login or share request to the WeChat or Alipay wrapper
 * for the given context. The caller's listener is passed through unchanged. Nothing here checks
 * the input, and results come back only through the listeners.
 */
package com.allavio.pay;

import android.app.Activity;
import android.content.Context;

import com.allavio.pay.bean.AuthBean;
import com.allavio.pay.bean.PayBeanAliPay;
import com.allavio.pay.bean.PayBeanWx;
import com.allavio.pay.bean.ShareMiniProgramBean;
import com.allavio.pay.core.alipay.AlipayApi;
import com.allavio.pay.core.wx.WXUtils;
import com.allavio.pay.interfase.OnAuthListener;
import com.allavio.pay.interfase.OnPayListener;
import com.allavio.pay.interfase.OnShareListener;

/**
 * 支付、授权、分享的统一入口
 */
public class Helper {

    /**
     * 微信支付
     */
    public static void payByWx(Activity activity, PayBeanWx payBeanWx, OnPayListener listener) {
        WXUtils.getInstance(activity).pay(payBeanWx, listener);
    }

    /**
     * 支付宝支付
     */
    public static void payByAliPay(Activity activity, PayBeanAliPay payBeanAliPay, OnPayListener listener) {
        // The activity is used twice: once to get the wrapper and once as an argument to the pay
        // call itself.
        AlipayApi.getInstance(activity).pay(activity, payBeanAliPay, listener);
    }

    /**
     * 微信授权登录
     */
    public static void authByWx(Activity activity, AuthBean authBean, OnAuthListener listener) {
        // Only wxScope is read from authBean.
        WXUtils.getInstance(activity).auth(authBean.wxScope, listener);
    }

    /**
     * 分享微信小程序到会话
     */
    public static void shareMiniProgram(Context context, ShareMiniProgramBean shareBean, OnShareListener listener) {
        // The scene is always WX_SCENE_SESSION, so this path cannot share to any other scene.
        WXUtils.getInstance(context).shareMiniProgram(context, WXUtils.WX_SCENE_SESSION, shareBean, listener);
    }
}
