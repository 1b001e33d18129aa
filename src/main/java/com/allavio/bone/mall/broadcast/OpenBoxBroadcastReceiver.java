/*
 * Passes a service id from an opened-box event through a broadcast. Senders build the intent with
 * sendOpenedBoxBroadcast and send it themselves; receivers register an instance with
 * registerReceiver and attach an OpenedBoxHandlerListener, which gets the "serviceId" extra. Both
 * sides share the action in BroadcastConfig.
 */
package com.allavio.bone.mall.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class OpenBoxBroadcastReceiver extends BroadcastReceiver {
    private OpenedBoxHandlerListener openedBoxHandlerListener;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before a listener is set are dropped, not queued.
        if (openedBoxHandlerListener == null) return;
        String serviceId = intent.getStringExtra("serviceId");
        openedBoxHandlerListener.handlerOpenedBox(serviceId);
    }

    public interface OpenedBoxHandlerListener{
        void handlerOpenedBox(String serviceId);
    }

    /**
     * Only builds the intent; sending it is left to the caller.
     */
    public static Intent sendOpenedBoxBroadcast(String serviceId){
        Intent intent = new Intent();
        intent.putExtra("serviceId", serviceId);
        intent.setAction(BroadcastConfig.ACTION_MALL_TYPE_KEY_OPENED_BOX);
        return intent;
    }

    public static void registerReceiver(Context context, OpenBoxBroadcastReceiver receiver){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastConfig.ACTION_MALL_TYPE_KEY_OPENED_BOX);
        // From API 33 the receiver is registered as not exported, so other apps cannot deliver
        // this action to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
    }

    public static void unRegisterReceiver(Context context, OpenBoxBroadcastReceiver receiver){
        // A null receiver is skipped, but unregistering one that was never registered still throws
        // IllegalArgumentException.
        if (receiver != null){
            context.unregisterReceiver(receiver);
        }
    }

    public void setOpenedBoxHandlerListener(OpenedBoxHandlerListener openedBoxHandlerListener) {
        this.openedBoxHandlerListener = openedBoxHandlerListener;
    }
}
