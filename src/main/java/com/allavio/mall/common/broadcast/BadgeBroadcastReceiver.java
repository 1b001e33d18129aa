/*
 * Relays the "com.allavio.bone.action.badge.update" broadcast to one listener. The static helpers
 * register a receiver for that action as not exported, unregister it, and build the matching
 * Intent for a caller to send. setBadgeUpdateListener has to be called before the first broadcast
 * arrives, because onReceive calls the listener unconditionally.
 */
package com.allavio.mall.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

public class BadgeBroadcastReceiver extends BroadcastReceiver {
    private BadgeUpdateListener badgeUpdateListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        badgeUpdateListener.badgeCallBack();
    }

    public static void registerReceiver(Context context, BadgeBroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.allavio.bone.action.badge.update");
        ContextCompat.registerReceiver(context, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static void unRegisterReceiver(Context context, BadgeBroadcastReceiver receiver) {
        if (null != receiver) {
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * Only builds the Intent; the caller must still broadcast it, and the action must match the
     * one registered above.
     */
    public static Intent sendBadgeUpdateBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.allavio.bone.action.badge.update");
        return intent;
    }

    public void setBadgeUpdateListener(BadgeUpdateListener badgeUpdateListener) {
        this.badgeUpdateListener = badgeUpdateListener;
    }

    public interface BadgeUpdateListener {
        void badgeCallBack();
    }
}
