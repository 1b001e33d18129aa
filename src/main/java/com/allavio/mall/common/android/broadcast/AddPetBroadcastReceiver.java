/*
 * Carries an in-app add-pet event. sendAddPetBroadcast builds the intent, the caller broadcasts
 * it, and a receiver registered through registerReceiver passes it on to its listener. Callers
 * register with a context and set a listener. They must unregister with the same context before
 * that context is destroyed. Registration is not exported, so broadcasts from other apps do not
 * reach it.
 */
package com.allavio.mall.common.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.core.content.ContextCompat;

public class AddPetBroadcastReceiver extends BroadcastReceiver {


    //添加宠物的广播
    public static final String ACTION_ADD_PET_ACTION = "com.allavio.bone.add.pet";

    /**
     * This listener is optional. While it is unset, received broadcasts are dropped.
     */
    private AddPetBroadcastReceiver.OnAddPetBroadcastReceiverListener mAddPetBroadcastReceiverListener;

    public void setAddPetBroadcastReceiverListener(AddPetBroadcastReceiver.OnAddPetBroadcastReceiverListener mAddPetBroadcastReceiverListener) {
        this.mAddPetBroadcastReceiverListener = mAddPetBroadcastReceiverListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != mAddPetBroadcastReceiverListener) {
            mAddPetBroadcastReceiverListener.onReceiveAddPetBroadcast();
        }
    }

    public interface OnAddPetBroadcastReceiverListener {
        void onReceiveAddPetBroadcast();
    }

    public static void registerReceiver(Context context, AddPetBroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AddPetBroadcastReceiver.ACTION_ADD_PET_ACTION);
        // The not-exported flag keeps the receiver closed to other apps, and ContextCompat applies
        // it across platform versions.
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static void unRegisterReceiver(Context context, AddPetBroadcastReceiver receiver) {
        if (receiver != null) {
            // Unregistering a receiver that was not registered on this context throws
            // IllegalArgumentException, so each call must pair with an earlier registerReceiver.
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * This only builds the intent. The caller still has to send it, for example with
     * context.sendBroadcast.
     */
    public static Intent sendAddPetBroadcast() {
        Intent intent=new Intent();
        intent.setAction(AddPetBroadcastReceiver.ACTION_ADD_PET_ACTION);
        return intent;
    }

}
