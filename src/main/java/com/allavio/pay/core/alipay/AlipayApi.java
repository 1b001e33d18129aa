/*
 * Connects app code to the Alipay SDK. pay and auth store the caller's listener, run the blocking
 * SDK call on a new thread, and post the returned map to mHandler with a flag. The handler reads
 * the status codes and calls the success, cancel or fail callback. h5Pay instead opens an activity
 * that loads an order URL. A single instance from getInstance holds the listeners for every
 * caller.
 */
package com.allavio.pay.core.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.allavio.pay.bean.AuthResponseAlipayBean;
import com.allavio.pay.bean.PayBeanAliPay;
import com.allavio.pay.core.alipay.activity.H5PayDemoActivity;
import com.allavio.pay.core.alipay.core.AuthResult;
import com.allavio.pay.core.alipay.core.PayResult;
import com.allavio.pay.interfase.AppType;
import com.allavio.pay.interfase.OnAuthListener;
import com.allavio.pay.interfase.OnPayListener;
import com.allavio.pay.interfase.OnShareListener;

import java.util.Map;

public class AlipayApi {

    private static AlipayApi instance;

    /**
     * Set by pay and auth and read only by the handler. A second call replaces the listener before
     * the first result arrives, so both results then go to the newer listener.
     */
    private OnPayListener onPayListener;
    private OnAuthListener onAuthListener;
    private OnShareListener onShareListener;

    /**
     * These values in Message.what tell the handler whether msg.obj holds a pay result or an auth
     * result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the instance, the
     * first caller of getInstance. All listener callbacks run on that thread, not on the worker
     * threads.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")

        public void handleMessage(Message msg) {
            String resultStatus;
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // With no listener registered, the result is dropped.
                    if (null == onPayListener) {
                        return;
                    }
                    // msg.obj is the map returned by payV2 in the runnable in pay.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为"9000"则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onPayListener.onPaySuccess(AppType.ALIPAY);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // "6001" is reported as a cancel. Any other status that is not "9000",
                            // such as "8000" or null, goes to onPayFail with that status and the
                            // result text.
                            onPayListener.onPayCancel(AppType.ALIPAY);
                        } else {
                            onPayListener.onPayFail(AppType.ALIPAY, resultStatus, payResult.getResult());
                        }
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    if (null == onAuthListener) {
                        return;

                    }
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    resultStatus = authResult.getResultStatus();
                    String resultCode = authResult.getResultCode();// 结果码

                    // 判断resultStatus 为9000 以及 resultCode为200 则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultCode, "200")) {
                        AuthResponseAlipayBean bean = new AuthResponseAlipayBean();
                        bean.copyValue(authResult);
                        onAuthListener.onAuthSuccess(AppType.ALIPAY, bean);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能授权失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            onAuthListener.onAuthCancel(AppType.ALIPAY);
                        } else {
                            onAuthListener.onAuthFail(AppType.ALIPAY, resultStatus, authResult.getResult());
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Every caller receives the same instance and shares its listener fields. The first call
     * creates it with the application context.
     */
    public static AlipayApi getInstance(Context context) {
        synchronized (AlipayApi.class) {
            if (AlipayApi.instance == null) {
                synchronized (AlipayApi.class) {
                    if (AlipayApi.instance == null) {
                        AlipayApi.instance = new AlipayApi(context.getApplicationContext());
                    }
                }
            }
            return AlipayApi.instance;
        }
    }

    private AlipayApi(Context context) {
    }


    /**
     * 获取支付宝 SDK 版本号。
     */
    public String showSdkVersion(Activity activity) {
        // A PayTask is built here only to read the SDK version; no payment starts.
        PayTask payTask = new PayTask(activity);
        return payTask.getVersion();
    }


    /**
     * 支付宝支付业务
     *
     * @param activity
     * @param payBeanAliPay
     */
    public void pay(final Activity activity, final PayBeanAliPay payBeanAliPay, OnPayListener onPayListener) {
        // The listener is stored before the thread starts, so it is in place when the handler
        // receives the result.
        this.onPayListener = onPayListener;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment flow ends, which is why it runs on its own thread
                // rather than the caller's.
                Map<String, String> result = alipay.payV2(payBeanAliPay.orderNo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Passes the result map back to the handler's thread, where it is read as a
                // PayResult.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝授权登录接口
     *
     * @param activity     调用接口的Activity
     * @param authInfo     用于授权帐号的参数，服务端获取
     * @param onAuthListener 回调接口
     */
    public void auth(final Activity activity, final String authInfo, OnAuthListener onAuthListener) {
        // Like pay, this replaces any earlier auth listener, even if an earlier auth has not
        // finished.
        this.onAuthListener = onAuthListener;
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(activity);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                // authV2 has returned by now; the handler reads this map as an AuthResult.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * 支付宝H5支付业务
     *
     * @param orderUrl
     */
    public void h5Pay(Activity activity, String orderUrl) {
        // WebView debugging is turned on only when the app's debuggable flag is set; a build
        // without that flag turns it off.
        WebView.setWebContentsDebuggingEnabled(
                (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        Intent intent = new Intent(activity, H5PayDemoActivity.class);
        Bundle extras = new Bundle();
        /**
         * url 是得到的交易串拼接起来的完整url
         */
        String url = orderUrl;
        // The order URL is passed on unchanged under the key "url", which H5PayDemoActivity reads
        // from its extras.
        extras.putString("url", url);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }
}
