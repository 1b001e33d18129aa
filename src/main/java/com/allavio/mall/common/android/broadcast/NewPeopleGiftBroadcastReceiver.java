/*
 * Tells listeners to show or dismiss the new-user gift dialog. sendReceiver maps a DIALOG_SHOW or
 * DIALOG_DISMISS string to one of two actions and broadcasts it. A registered instance then calls
 * the matching method of the listener given to its constructor.
 */
package com.allavio.mall.common.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class NewPeopleGiftBroadcastReceiver extends BroadcastReceiver {

    /**
     * These are the values sendReceiver accepts as its type argument to pick the action.
     */
    public static final String DIALOG_SHOW = "show";
    public static final String DIALOG_DISMISS = "dismiss";

    /**
     * 新手礼包弹窗展示
     */
    public static final String ACTION_GIFT_DIALOG_SHOW = "com.allavio.bone.new_people_gift.show";
    /**
     * 新手礼包弹窗隐藏
     */
    public static final String ACTION_GIFT_DIALOG_DISMISS = "com.allavio.bone.new_people_gift.dismiss";

    private final OnGiftDialogListener onGiftDialogListener;

    public NewPeopleGiftBroadcastReceiver(OnGiftDialogListener onGiftDialogListener) {
        this.onGiftDialogListener = onGiftDialogListener;
    }

    public static void registerReceiver(Context context, NewPeopleGiftBroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_GIFT_DIALOG_SHOW);
        intentFilter.addAction(ACTION_GIFT_DIALOG_DISMISS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the receiver is registered as not exported, limiting it to broadcasts
            // from this app.
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
    }

    public static void unRegisterReceiver(Context context, NewPeopleGiftBroadcastReceiver receiver) {
        // Null is skipped; an unregistered receiver makes the platform throw
        // IllegalArgumentException.
        if (null != receiver) {
            context.unregisterReceiver(receiver);
        }
    }

    public static void sendReceiver(Context context, String type) {
        Intent intent = new Intent();
        // The type string picks the action: "show" sends ACTION_GIFT_DIALOG_SHOW and "dismiss"
        // sends ACTION_GIFT_DIALOG_DISMISS, and the comparison is case-sensitive.
        if (DIALOG_SHOW.equals(type)) {
            intent.setAction(ACTION_GIFT_DIALOG_SHOW);
        } else if (DIALOG_DISMISS.equals(type)) {
            intent.setAction(ACTION_GIFT_DIALOG_DISMISS);
        }
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The listener is final, so a null one given to the constructor makes every broadcast a
        // no-op.
        if (null == onGiftDialogListener) {
            return;
        }
        String action = intent.getAction();
        if (ACTION_GIFT_DIALOG_SHOW.equals(action)) {
            onGiftDialogListener.newPeopleGiftDialogShow();
        } else if (ACTION_GIFT_DIALOG_DISMISS.equals(action)) {
            onGiftDialogListener.newPeopleGiftDialogDismiss();
        }
    }

    public interface OnGiftDialogListener {
        void newPeopleGiftDialogShow();
        void newPeopleGiftDialogDismiss();
    }
}
