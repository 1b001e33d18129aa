/*
 * Signals that the user's profile was edited locally. sendEditUserBroadcast only builds the
 * Intent, and the caller must send it. A registered instance then calls the listener fixed at
 * construction, passing no data from the Intent.
 */
package com.allavio.mall.common.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class EditUserBroadcastReceiver extends BroadcastReceiver {

    private final OnEditUserBroadcastReceiverListener onReceiveEditUserBroadcast;

    /**
     * 本地编辑资料后发送的广播
     */
    public static final String ACTION_EDIT_USER_ACTION = "com.allavio.bone.edit.user";


    public EditUserBroadcastReceiver(OnEditUserBroadcastReceiverListener onReceiveEditUserBroadcast) {
        this.onReceiveEditUserBroadcast = onReceiveEditUserBroadcast;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Neither the action nor the extras are read, so any Intent this receiver gets triggers
        // the callback; a null listener makes it a no-op.
        if (null != onReceiveEditUserBroadcast) {
            onReceiveEditUserBroadcast.onReceiveEditUserBroadcast();
        }
    }

    /**
     * 注册广播
     * @param context 上下文信息
     * @param receiver 广播接收者
     */
    public static void registerReceiver(Context context, EditUserBroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_EDIT_USER_ACTION);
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
    public static void unRegisterReceiver(Context context, EditUserBroadcastReceiver receiver) {
        // Null is skipped; unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        if (null != receiver) {
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * 发送编辑用户的广播
     * @return 意图信息
     */
    public static Intent sendEditUserBroadcast() {
        // Only the action is set, and there are no extras.
        Intent intent = new Intent();
        intent.setAction(ACTION_EDIT_USER_ACTION);
        return intent;
    }

    public interface OnEditUserBroadcastReceiverListener {
        void onReceiveEditUserBroadcast();
    }
}
