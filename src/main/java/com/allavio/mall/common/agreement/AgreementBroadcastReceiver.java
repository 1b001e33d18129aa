/*
 * Passes on the app's privacy-agreement broadcast to one listener. registerReceiver and
 * sendAgreementBroadcast use the same action string, so an intent from the second reaches a
 * receiver registered by the first. Registration is not exported, so other apps cannot deliver to
 * it.
 */
package com.allavio.mall.common.agreement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.core.content.ContextCompat;

public class AgreementBroadcastReceiver extends BroadcastReceiver {
    /**
     * Only one listener; a new set replaces the old, and null makes received broadcasts do
     * nothing.
     */
    private OnAgreementListener onAgreementListener;

    public void setOnAgreementListener(OnAgreementListener onAgreementListener) {
        this.onAgreementListener = onAgreementListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is not checked here, so the filter alone limits what arrives.
        if (onAgreementListener != null) {
            this.onAgreementListener.receivedAgreementSure();
        }
    }

    public interface OnAgreementListener {
        void receivedAgreementSure();
    }

    /**
     * 注册广播接收器
     *
     * @param context          上下文
     * @param broadcastReceiver 广播接收器
     */
    public static void registerReceiver(Context context, AgreementBroadcastReceiver broadcastReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.allavio.bone.action.agreement.privacy");
        // RECEIVER_NOT_EXPORTED keeps this receiver from receiving broadcasts sent by other apps.
        ContextCompat.registerReceiver(context, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 取消注册广播接收器
     *
     * @param context          上下文
     * @param broadcastReceiver 广播接收器
     */
    public static void unRegisterReceiver(Context context, AgreementBroadcastReceiver broadcastReceiver) {
        // Null is skipped, but a receiver that was never registered makes unregisterReceiver throw
        // IllegalArgumentException.
        if (broadcastReceiver != null) {
            context.unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * 创建同意协议的广播 Intent
     */
    public static Intent sendAgreementBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.allavio.bone.action.agreement.privacy");
        return intent;
    }
}
