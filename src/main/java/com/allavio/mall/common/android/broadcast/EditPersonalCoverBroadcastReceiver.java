/*
 * Passes a cover edit, made of an image URL, an id and a type, to a listener through a broadcast
 * action. sendBroadcast only builds the Intent, and the caller must send it. registerReceiver and
 * unRegisterReceiver attach and detach a receiver instance. onReceive unpacks the three extras and
 * hands them to the listener if one is set.
 */
package com.allavio.mall.common.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

public class EditPersonalCoverBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_EDIT_COVER_ACTION = "com.allavio.bone.edit.cover";

    private OnEditHomeCoverBroadcastReceiverListener onEditHomeCoverBroadcastReceiverListener;

    public void setOnEditBroadcastReceiverListener(OnEditHomeCoverBroadcastReceiverListener onEditHomeCoverBroadcastReceiverListener) {
        this.onEditHomeCoverBroadcastReceiverListener = onEditHomeCoverBroadcastReceiverListener;
    }

    /**
     * 注册广播接收者
     */
    public static void registerReceiver(Context context, EditPersonalCoverBroadcastReceiver editBroadcastReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_EDIT_COVER_ACTION);
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        ContextCompat.registerReceiver(context, editBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 解绑广播接收者
     */
    public static void unRegisterReceiver(Context context, EditPersonalCoverBroadcastReceiver editBroadcastReceiver) {
        // A null receiver is skipped, but a non-null one must already be registered on this
        // context.
        if (editBroadcastReceiver != null) {
            context.unregisterReceiver(editBroadcastReceiver);
        }
    }

    /**
     * 构建编辑封面的广播Intent
     *
     * @param imageUrl 图片资源的url
     * @param id       封面ID
     * @param type     封面类型
     */
    public static Intent sendBroadcast(String imageUrl, String id, String type) {
        Intent intent = new Intent();
        intent.setAction(ACTION_EDIT_COVER_ACTION);
        // These extra keys must match the ones read in onReceive.
        intent.putExtra("url", imageUrl);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action are ignored, and a missing extra arrives as null.
        if (ACTION_EDIT_COVER_ACTION.equals(intent.getAction())) {
            String coverUrl = intent.getStringExtra("url");
            String coverId = intent.getStringExtra("id");
            String coverType = intent.getStringExtra("type");
            // If no listener is set, the broadcast is dropped.
            if (onEditHomeCoverBroadcastReceiverListener != null) {
                onEditHomeCoverBroadcastReceiverListener.onReceiveEditHomeCoverBroadcast(coverUrl, coverId, coverType);
            }
        }
    }

    public interface OnEditHomeCoverBroadcastReceiverListener {
        /**
         * 收到广播
         */
        void onReceiveEditHomeCoverBroadcast(String coverUrl, String coverId, String coverType);
    }
}
