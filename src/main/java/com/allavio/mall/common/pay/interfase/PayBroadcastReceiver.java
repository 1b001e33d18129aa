/*
 * Carries payment results back to a waiting screen through an app-internal broadcast.
 * sendPayResultReceiver packs success, message and a JSON-serialized PayParamBean into an Intent
 * whose action names the channel, and the caller broadcasts it. A receiver registered with
 * registerReceiver maps that action back to an AppType and passes everything to its
 * PayResultCallBack. Register before the payment starts, and unregister the same instance when the
 * screen goes away.
 */
package com.allavio.mall.common.pay.interfase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.allavio.mall.common.pay.bean.PayParamBean;
import com.allavio.pay.interfase.AppType;

public class PayBroadcastReceiver extends BroadcastReceiver {
    /**
     * 统一支付结果
     */
    public static final String ACTION_PAY_RESULT_WX = "action_pay_result_wx";
    public static final String ACTION_PAY_RESULT_ALIPAY = "action_pay_result_alipay";
    public static final String ACTION_PAY_RESULT_UNION = "action_pay_result_union";

    /**
     * Set once in the constructor; a null callback makes onReceive drop every broadcast.
     */
    private final PayResultCallBack payResultCallBack;

    public PayBroadcastReceiver(PayResultCallBack callBack){
        this.payResultCallBack = callBack;
    }

    /**
     * 注册广播接收者
     * @param context 上下文
     */
    public static void registerReceiver(Context context, PayBroadcastReceiver broadcastReceiver){
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PAY_RESULT_WX);
        filter.addAction(ACTION_PAY_RESULT_ALIPAY);
        filter.addAction(ACTION_PAY_RESULT_UNION);
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, and these three
        // actions are the only ones onReceive dispatches.
        ContextCompat.registerReceiver(context, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 反注册广播
     * @param context
     * @param broadcastReceiver
     */
    public static void unRegisterReceiver(Context context, PayBroadcastReceiver broadcastReceiver){
        if(null != broadcastReceiver){
            // Android throws IllegalArgumentException for a receiver that is not registered, so
            // this call must pair with an earlier registerReceiver.
            context.unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(null == payResultCallBack)
            return;
        String action = intent.getAction();
        boolean succeed = intent.getBooleanExtra("succeed", false);
        String message = intent.getStringExtra("message");
        String param = intent.getStringExtra("other_param");
        PayParamBean paramBean = new PayParamBean();
        // When other_param is absent, parseObject yields null and parse returns at once, so the
        // bean keeps its defaults: normal_pay with an empty oid and from.
        paramBean.parse(JSON.parseObject(param));
        //微信支付
        if(ACTION_PAY_RESULT_WX.equals(action)){
            payResultCallBack.payComplete(succeed, message, AppType.WECHAT, paramBean);
        }
        //支付宝
        else if(ACTION_PAY_RESULT_ALIPAY.equals(action)){
            payResultCallBack.payComplete(succeed, message, AppType.ALIPAY, paramBean);
        }
        else if(ACTION_PAY_RESULT_UNION.equals(action)){
            payResultCallBack.payComplete(succeed, message, AppType.UNIONPAY, paramBean);
        }
    }

    /**
     * 发送支付结果的广播intent
     * @param succeed 是否支付成功
     * @param message 支付结果消息
     * @param appType 支付渠道
     * @return 组装完成的Intent
     */
    public static Intent sendPayResultReceiver(boolean succeed, String message, AppType appType, PayParamBean paramBean){
        Intent intent = new Intent();
        intent.putExtra("succeed", succeed);
        intent.putExtra("message", message);
        // The bean travels as JSON text under other_param, the key onReceive parses, so the extra
        // names on both sides must stay in step.
        intent.putExtra("other_param", paramBean.toJSONObject().toJSONString());
        switch (appType){
            case WECHAT:
                intent.setAction(ACTION_PAY_RESULT_WX);
                break;
            case ALIPAY:
                intent.setAction(ACTION_PAY_RESULT_ALIPAY);
                break;
            case UNIONPAY:
                intent.setAction(ACTION_PAY_RESULT_UNION);
                break;
            // Any other AppType leaves the Intent without an action, so a receiver registered here
            // would not match it.
            default:
                break;
        }
        return intent;
    }
}
