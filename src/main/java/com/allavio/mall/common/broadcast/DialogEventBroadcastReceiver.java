/*
 * Forwards the "com.allavio.bone.action.dialog" broadcast to one listener as a pair of strings,
 * the "dialog_event" extra and the "data" extra. Registration uses a not-exported filter for that
 * action, and the listener must be set before a broadcast arrives. Senders must use this action
 * and these two extra keys.
 */
package com.allavio.mall.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

public class DialogEventBroadcastReceiver extends BroadcastReceiver {
    private DialogEventOperateListener dialogEventOperateListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // getStringExtra returns null for a missing extra, so the listener can receive null for
        // either value.
        String data = intent.getStringExtra("data");
        String dialogEvent = intent.getStringExtra("dialog_event");
        // The event comes first and the data second, matching the interface order.
        dialogEventOperateListener.dialogEventCallBack(dialogEvent, data);
    }

    public static void registerReceiver(Context context, DialogEventBroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.allavio.bone.action.dialog");
        ContextCompat.registerReceiver(context, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static void unRegisterReceiver(Context context, DialogEventBroadcastReceiver receiver) {
        if (null != receiver) {
            context.unregisterReceiver(receiver);
        }
    }

    public void setDialogEventOperateListener(DialogEventOperateListener dialogEventOperateListener) {
        this.dialogEventOperateListener = dialogEventOperateListener;
    }

    public interface DialogEventOperateListener {
        void dialogEventCallBack(String event, String data);
    }
}
