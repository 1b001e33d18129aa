/*
 * Receiver for the app's privacy-agreement action. registerReceiver adds a filter for that single
 * action, and sendAgreementBroadcast only builds an Intent carrying the same action for a caller
 * to send. onReceive forwards each delivery to the listener set by setListener, so setListener
 * must be called for the broadcast to have any effect.
 */
package com.allavio.mall.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class PrivacyAgreementBroadcastReceiver extends BroadcastReceiver {
    private PrivacyAgreementListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener set, a received broadcast is silently dropped.
        if (listener != null) {
            listener.agreeCallBack();
        }
    }

    /**
     * 注册广播
     */
    public static void registerReceiver(Context context, PrivacyAgreementBroadcastReceiver broadcastReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        // This action string must match the one set in sendAgreementBroadcast, or the receiver
        // never fires.
        intentFilter.addAction("com.allavio.bone.action.agreement.privacy");
        // The receiver is registered as not exported, so only this app can deliver the action to
        // it. Below API 33 ContextCompat guards it with the app's own signature permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(context, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * 取消注册
     */
    public static void unRegisterReceiver(Context context, PrivacyAgreementBroadcastReceiver broadcastReceiver) {
        // A null receiver is skipped, but unregistering one that was never registered makes the
        // framework throw.
        if (broadcastReceiver != null) {
            context.unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * 创建协议同意广播的Intent
     */
    public static Intent sendAgreementBroadcast() {
        // Only builds the Intent; nothing is sent until a caller broadcasts it.
        Intent intent = new Intent();
        intent.setAction("com.allavio.bone.action.agreement.privacy");
        return intent;
    }

    public void setListener(PrivacyAgreementListener listener) {
        this.listener = listener;
    }

    public interface PrivacyAgreementListener {
        void agreeCallBack();
    }

}
