package com.allavio.third.unionpay;

import android.content.Intent;

import com.allavio.pay.interfase.AppType;
import com.allavio.pay.interfase.OnPayListener;

/**
 * 银联支付结果：控件在onActivityResult的data中以"pay_result"返回success、fail或cancel
 */
public class UnionPaySingle {

    private static final UnionPaySingle instance = new UnionPaySingle();

    private OnPayListener onPayListener;

    public static UnionPaySingle getInstance() {
        return instance;
    }

    public void setOnPayListener(OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (onPayListener == null || data == null) {
            return;
        }
        String payResult = data.getStringExtra("pay_result");
        if ("success".equalsIgnoreCase(payResult)) {
            onPayListener.onPaySuccess(AppType.UNIONPAY);
        } else if ("cancel".equalsIgnoreCase(payResult)) {
            onPayListener.onPayCancel(AppType.UNIONPAY);
        } else {
            onPayListener.onPayFail(AppType.UNIONPAY, payResult, "银联支付失败");
        }
    }
}
