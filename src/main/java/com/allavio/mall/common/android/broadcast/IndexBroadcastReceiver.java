/*
 * Sends badge counts keyed by position as broadcasts and hands each received count to a listener.
 * Callers use sendBadgeNumberReceiver, or sendMessageBadgeNumberReceiver for the fixed message
 * position. A registered instance unpacks position and number in onReceive and passes them on.
 */
package com.allavio.mall.common.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class IndexBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_INDEX_BADGE_NOTIFY = "action_index_badge_notify";

    private OnIndexBadgeNotifyListener onIndexBadgeNotifyListener;

    /**
     * Position used for message counts: sendMessageBadgeNumberReceiver(context, 5) sends position
     * 2 with number 5.
     */
    public static final int POSITION_INDEX_MESSAGE = 2;

    public void setOnIndexBadgeNotifyListener(OnIndexBadgeNotifyListener onIndexBadgeNotifyListener) {
        this.onIndexBadgeNotifyListener = onIndexBadgeNotifyListener;
    }

    public static void sendMessageBadgeNumberReceiver(Context context, int msgCount) {
        sendBadgeNumberReceiver(context, POSITION_INDEX_MESSAGE, msgCount);
    }

    /**
     * 发送消息
     * @param context   上下文信息
     * @param position  位置信息
     * @param msgCount  消息数量（没有时为0）
     */
    public static void sendBadgeNumberReceiver(Context context, int position, int msgCount) {
        Intent intent = new Intent();
        intent.setAction(ACTION_INDEX_BADGE_NOTIFY);
        // The keys "position" and "number" must match those read in onReceive.
        intent.putExtra("position", position);
        intent.putExtra("number", msgCount);
        context.sendBroadcast(intent);
    }

    public static void registerReceiver(Context context, IndexBroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_INDEX_BADGE_NOTIFY);
        // From API 33 the receiver is registered as not exported, limiting delivery to this app's
        // broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
    }

    public static void unRegisterReceiver(Context context, IndexBroadcastReceiver receiver) {
        // Null is skipped; an unregistered receiver makes the platform throw
        // IllegalArgumentException.
        if (null != receiver)
            context.unregisterReceiver(receiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_INDEX_BADGE_NOTIFY.equals(action)) {
            // A missing position defaults to -1 and is dropped by the check below; a missing
            // number defaults to 0, so a zero count at a valid position is still delivered.
            int position = intent.getIntExtra("position", -1);
            int number = intent.getIntExtra("number", 0);
            if (null != onIndexBadgeNotifyListener && position >= 0) {
                onIndexBadgeNotifyListener.notifyIndexBadge(position, number);
            }
        }
    }

    /**
     * 提示底部数量回调
     */
    public interface OnIndexBadgeNotifyListener {
        void notifyIndexBadge(int position, int number);
    }
}
