package com.allavio.third;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.allavio.pay.core.wx.WXUtils;
import com.allavio.third.unionpay.UnionPaySingle;

/**
 * 第三方应用的初始化与页面回调分发
 */
public class ThirdAppHelper {

    /**
     * 向微信注册应用
     */
    public static void init(Application application) {
        WXUtils.getInstance(application);
    }

    /**
     * 本版本接入的第三方应用都不经由页面的新Intent返回结果（微信结果由WXResultActivity接收）
     */
    public static void onNewIntent(Activity activity, Intent intent) {
    }

    /**
     * 银联支付结果经由发起页面的onActivityResult返回
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UnionPaySingle.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 页面销毁时解除银联支付回调
     */
    public static void onDestroy() {
        UnionPaySingle.getInstance().setOnPayListener(null);
    }
}
