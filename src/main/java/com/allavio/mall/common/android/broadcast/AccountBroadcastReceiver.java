/*
 * Carries login and logout events between parts of the app as broadcasts. The static send methods
 * fire them, registerReceiver subscribes one instance to both actions, unRegisterReceiver removes
 * it, and onReceive routes each action to the listener set for it. A receiver must be registered
 * before it hears anything. Each listener is optional, and a missing one turns its event into a
 * no-op.
 */
package com.allavio.mall.common.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class AccountBroadcastReceiver extends BroadcastReceiver {

    /**
     * 登录成功后的广播响应
     */
    public static final String ACTION_ACCOUNT_LOGIN_SUCCEED = "epet_account_login_succeed";
    /**
     * 退出登陆的广播响应
     */
    public static final String ACTION_ACCOUNT_LOGIN_OUT = "epet_account_login_out";

    private OnLoginSucceedListener onLoginSucceedListener;

    private OnLoginOutListener onLoginOutListener;

    public void setOnLoginSucceedListener(OnLoginSucceedListener onLoginSucceedListener) {
        this.onLoginSucceedListener = onLoginSucceedListener;
    }

    public void setOnLoginOutListener(OnLoginOutListener onLoginOutListener) {
        this.onLoginOutListener = onLoginOutListener;
    }

    /**
     * 登陆成功的响应
     * @param context 上下文信息
     * @param param 额外信息
     */
    public static void sendLoginSucceedReceiver(Context context, String param) {
        Intent intent = new Intent();
        intent.setAction(ACTION_ACCOUNT_LOGIN_SUCCEED);
        // The extra is read back under the same "param" key in onReceive, and a null param arrives
        // as null.
        intent.putExtra("param", param);
        context.sendBroadcast(intent);
    }

    /**
     * 退出登陆的响应
     */
    public static void sendLoginOutReceiver(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_ACCOUNT_LOGIN_OUT);
        context.sendBroadcast(intent);
    }

    /**
     * 注册广播
     * @param context 上下文信息
     * @param receiver 广播接收者
     */
    public static void registerReceiver(Context context, AccountBroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_ACCOUNT_LOGIN_SUCCEED);
        intentFilter.addAction(ACTION_ACCOUNT_LOGIN_OUT);
        // From API 33 the receiver is registered as not exported, which limits it to broadcasts
        // from this app; earlier versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * 注销广播
     * @param context 上下文信息
     * @param receiver 广播接收者
     */
    public static void unRegisterReceiver(Context context, AccountBroadcastReceiver receiver) {
        // A null receiver is skipped; a receiver that is not currently registered makes the
        // platform throw IllegalArgumentException.
        if (null != receiver) {
            context.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions are compared against the constants, so any other action falls through without a
        // callback.
        if (ACTION_ACCOUNT_LOGIN_SUCCEED.equals(action)) {
            String param = intent.getStringExtra("param");
            if (onLoginSucceedListener != null)
                onLoginSucceedListener.loginSucceed(param);
        } else if (ACTION_ACCOUNT_LOGIN_OUT.equals(action)) {
            if (onLoginOutListener != null)
                onLoginOutListener.loginOut();
        }
    }

    public interface OnLoginSucceedListener {
        void loginSucceed(String param);
    }

    public interface OnLoginOutListener {
        void loginOut();
    }
}
