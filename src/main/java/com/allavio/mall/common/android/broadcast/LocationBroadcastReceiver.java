/*
 * Signals that a local location event happened. sendLocationBroadcast only builds an Intent with
 * the action and no extras, and the caller must send it. A registered instance then calls the
 * listener set by setLocationBroadcastReceiverListener, without reading anything from the Intent.
 */
package com.allavio.mall.common.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class LocationBroadcastReceiver extends BroadcastReceiver {

    /**
     * 本地定位的广播
     */
    public static final String ACTION_LOCATION_ACTION = "com.allavio.sheguo.bone.location";


    private OnLocationBroadcastReceiverListener mLocationBroadcastReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Neither the action nor the extras are checked; with no listener set, the broadcast is
        // ignored.
        if (null != mLocationBroadcastReceiverListener) {
            mLocationBroadcastReceiverListener.onReceiveLocationBroadcast();
        }
    }

    /**
     * 注册广播
     * @param context 上下文信息
     * @param receiver 广播接收者
     */
    public static void registerReceiver(Context context, LocationBroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_LOCATION_ACTION);
        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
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
    public static void unRegisterReceiver(Context context, LocationBroadcastReceiver receiver) {
        // Null is skipped; unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        if (null != receiver) {
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * 发送本地定位的广播
     * @return 意图信息
     */
    public static Intent sendLocationBroadcast() {
        Intent intent = new Intent();
        intent.setAction(ACTION_LOCATION_ACTION);
        return intent;
    }

    /**
     * The listener can be set before or after registering, since onReceive reads the field on each
     * delivery.
     */
    public void setLocationBroadcastReceiverListener(OnLocationBroadcastReceiverListener locationBroadcastReceiverListener) {
        mLocationBroadcastReceiverListener = locationBroadcastReceiverListener;
    }

    public interface OnLocationBroadcastReceiverListener {
        void onReceiveLocationBroadcast();
    }
}
