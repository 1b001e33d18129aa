/*
 * Exposes a pay method that takes the calling activity, the Alipay payment data and a listener for
 * the result.
 */
package com.allavio.pay.core.alipay.old;

import android.app.Activity;

import com.allavio.pay.bean.PayBeanAliPay;
import com.allavio.pay.interfase.OnPayListener;

public class AlipayOld {
    public void pay(final Activity activity, final PayBeanAliPay payBeanAliPay, OnPayListener listener){
	}
}
