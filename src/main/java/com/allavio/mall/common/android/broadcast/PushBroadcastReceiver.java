/*
 * Relays push message payloads inside the app: the static sender wraps a string under the "param"
 * extra and broadcasts it from the given context, and a receiver registered for the same action
 * passes that string to its listener. The listener may be set before or after registration and
 * takes effect on the next broadcast.
 */
package com.allavio.mall.common.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * 推送广播接收器
 */
public class PushBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH_MESSAGE = "epet_bone_push_message";

    private OnPushMessageReceivedListener onPushMessageReceivedListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // 接收推送消息
        if (ACTION_PUSH_MESSAGE.equals(action)) {
            // The extra is read before the listener check; with no listener set the payload is
            // discarded.
            String param = intent.getStringExtra("param");
            if (onPushMessageReceivedListener != null) {
                onPushMessageReceivedListener.receivedPushMessage(param);
            }
        }
    }

    /**
     * 发送通知消息的广播
     * @param context 上下文
     * @param param 接口传入的参数，用于和后续逻辑通信
     */
    public static void sendPushMessageReceiver(Context context, String param) {
        Intent intent = new Intent();
        intent.setAction(ACTION_PUSH_MESSAGE);
        intent.putExtra("param", param);
        // Sent from the context as given, with no fallback, so the context must be non-null here.
        context.sendBroadcast(intent);
    }

    /**
     * 注册广播接收器
     * @param context 上下文
     * @param pushMessageReceiver receiver对象
     */
    public static void registerReceiver(Context context, PushBroadcastReceiver pushMessageReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_PUSH_MESSAGE);
        // From Android 13 the receiver is not exported, so only this app's broadcasts arrive;
        // older versions register without the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(pushMessageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(pushMessageReceiver, intentFilter);
        }
    }

    /**
     * 反注册广播接收器
     * @param context 上下文
     * @param pushMessageReceiver receiver对象
     */
    public static void unRegisterReceiver(Context context, PushBroadcastReceiver pushMessageReceiver) {
        if (pushMessageReceiver != null) {
            // Null receivers are skipped; unregistering one that is not registered throws
            // IllegalArgumentException.
            context.unregisterReceiver(pushMessageReceiver);
        }
    }

    /**
     * 用于消息通知中，被外部调用后的回调接口
     */
    public interface OnPushMessageReceivedListener {

        /**
         * 接口回调
         * @param param 接口传入的参数，用于和后续逻辑通信
         */
        void receivedPushMessage(String param);

    }

    /**
     * 设置消息通知接收到事件后的回调
     * @param onPushMessageReceivedListener 回调接口
     */
    public void setOnPushMessageReceivedListener(OnPushMessageReceivedListener onPushMessageReceivedListener) {
        this.onPushMessageReceivedListener = onPushMessageReceivedListener;
    }

}
