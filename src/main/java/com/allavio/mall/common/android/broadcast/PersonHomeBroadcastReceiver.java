/*
 * Carries a "refresh the person home page" signal through a broadcast: a static sender packs uid
 * and pid extras into an intent with the refresh action and sends it from the application context,
 * and a receiver instance registered through the static helper hands those extras to its listener.
 * The listener must be set on the same instance that is registered, and register and unregister
 * must be paired on one context.
 */
package com.allavio.mall.common.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.allavio.mall.common.android.BaseApplication;

/**
 * 用户首页刷新广播接收器
 */
public class PersonHomeBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_PERSON_HOME_REFRESH = "com.allavio.sheguo.bone.person.refresh";

    /**
     * Stays null until set; while it is null, refresh broadcasts are still received but dropped.
     */
    private OnPersonHomeRefreshListener personHomeRefreshListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // 用户重新获取用户首页信息
        if (ACTION_PERSON_HOME_REFRESH.equals(action) && personHomeRefreshListener != null) {
            // The extras are empty strings when the one-argument sender was used, so the listener
            // decides what an empty uid or pid means.
            String uid = intent.getStringExtra("uid");
            String pid = intent.getStringExtra("pid");
            personHomeRefreshListener.onReceiveRefreshPersonHome(uid, pid);
        }
    }

    /******************************************************************************************
     ********************************** 发递广播，注册接收器 **************************************
     ******************************************************************************************/

    /**
     * 通用重新请求用户首页信息的广播发送器
     */
    public static void sendRefreshPersonHomeReceiver(Context context) {
        // Passes empty strings, not null, so the listener gets "" for both uid and pid.
        sendRefreshPersonHomeReceiver(context, "", "");
    }

    /**
     * 重新请求用户首页信息的广播发送器，可以传入uid和pid，也可以都传入空，传入空就请求默认
     */
    public static void sendRefreshPersonHomeReceiver(Context context, String uid, String pid) {
        if (context == null) {
            // A null context falls back to the application-wide context, so callers without an
            // Activity can still send.
            context = BaseApplication.getContext();
        }
        Intent intent = new Intent();
        intent.setAction(ACTION_PERSON_HOME_REFRESH);
        intent.putExtra("uid", uid);
        intent.putExtra("pid", pid);
        context.getApplicationContext().sendBroadcast(intent);
    }

    /**
     * 注册接收器
     */
    public static void registerReceiver(Context context, PersonHomeBroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_PERSON_HOME_REFRESH);
        // From Android 13 the receiver is registered as not exported, so broadcasts from other
        // apps are not delivered; older versions use the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * 反注册接收器
     */
    public static void unRegisterReceiver(Context context, PersonHomeBroadcastReceiver receiver) {
        if (receiver != null) {
            // Null receivers are skipped; unregistering a receiver that was never registered on
            // this context throws IllegalArgumentException.
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * 用户首页刷新回调接口
     */
    public interface OnPersonHomeRefreshListener {

        void onReceiveRefreshPersonHome(String uid, String pid);

    }

    /**
     * 设置用户首页刷新监听器
     */
    public void setPersonHomeRefreshListener(OnPersonHomeRefreshListener personHomeRefreshListener) {
        this.personHomeRefreshListener = personHomeRefreshListener;
    }
}
