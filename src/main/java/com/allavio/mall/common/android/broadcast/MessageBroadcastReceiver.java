/*
 * Relays text messages through broadcasts. createMessageBroadcast builds an Intent that carries
 * the message under the IM action, for the caller to send. A registered instance listens for both
 * the IM action and the notification action and hands the "message" extra to its listener.
 */
package com.allavio.mall.common.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class MessageBroadcastReceiver extends BroadcastReceiver {

    /**
     * websocket 接收到消息时的广播
     */
    public static final String ACTION_MESSAGE_TYPE_IM = "com.allavio.network.message";
    /**
     * websocket 推送消息
     */
    public static final String WEBSOCKET_MESSAGE_TYPE_NOTIFICATION_ACTION = "com.allavio.network.notification";
    private OnMessageBroadcastReceiverListener mMessageReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is not checked, so both registered actions are treated alike; an Intent
        // without a "message" extra passes null to the listener.
        String message = intent.getStringExtra("message");
        if (null != mMessageReceiverListener) {
            mMessageReceiverListener.onReceiveMessage(message);
        }
    }

    /**
     * 注册广播
     * @param context 上下文信息
     * @param receiver 广播接收者
     */
    public static void registerReceiver(Context context, MessageBroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_MESSAGE_TYPE_IM);
        intentFilter.addAction(WEBSOCKET_MESSAGE_TYPE_NOTIFICATION_ACTION);
        // From API 33 the receiver is registered as not exported, so only this app's broadcasts
        // reach it.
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
    public static void unRegisterReceiver(Context context, MessageBroadcastReceiver receiver) {
        // Null is skipped; an unregistered receiver makes the platform throw
        // IllegalArgumentException.
        if (null != receiver) {
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * 发送消息广播
     * @param message 消息内容
     * @return 意图信息
     */
    public static Intent createMessageBroadcast(String message) {
        Intent intent = new Intent();
        // Only the IM action is produced here, even though the receiver also listens for the
        // notification action.
        intent.setAction(ACTION_MESSAGE_TYPE_IM);
        intent.putExtra("message", message);
        return intent;
    }

    public void setMessageReceiverListener(OnMessageBroadcastReceiverListener messageReceiverListener) {
        this.mMessageReceiverListener = messageReceiverListener;
    }

    public interface OnMessageBroadcastReceiverListener {
        void onReceiveMessage(String message);
    }
}
