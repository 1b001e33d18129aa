/*
 * Provides one shared UnionPayApi per process. getInstance creates it on the first call and
 * returns that same object on every later call, so the listener field belongs to this single
 * instance.
 */
package com.allavio.pay.core.unionpay;

import android.content.Context;

import com.allavio.pay.core.wx.WXUtils;
import com.allavio.pay.interfase.OnPayListener;

public class UnionPayApi {
    private OnPayListener onPayListener;//支付结果监听常量
    private static UnionPayApi instance;

    /**
     * 获取实例
     */
    public static synchronized UnionPayApi getInstance(Context context) {
        if (instance == null) {
            synchronized (WXUtils.class) {
                if (instance == null) {
                    // Passing the application context, not the caller's, keeps the shared instance
                    // from holding on to an activity.
                    instance = new UnionPayApi(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private UnionPayApi(Context context){

    }
}
