/*
 * Relays a "look_fans_visit" broadcast carrying a type string to a LookRequestListener. The static
 * helpers register and unregister the receiver with a not-exported filter and build the matching
 * intent. onReceive calls the listener directly, so it must be set before the receiver is
 * registered.
 */
package com.allavio.mall.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.core.content.ContextCompat;

public class LookFansVisitBroadcastReceiver extends BroadcastReceiver {
    private LookRequestListener listener;
    @Override
    public void onReceive(Context context, Intent intent) {
        // The type comes from the "type" extra written by sendAddPetBroadcast. If the extra is
        // absent, it is null.
        String type = intent.getStringExtra("type");
        listener.eventCallBack(type);
    }

    public static void registerReceiver(Context context, LookFansVisitBroadcastReceiver receiver){
        IntentFilter filter = new IntentFilter();
        // The action string is repeated literally in sendAddPetBroadcast, and both copies must
        // stay equal for delivery to work.
        filter.addAction("look_fans_visit");
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static void unRegisterReceiver(Context context, LookFansVisitBroadcastReceiver receiver){
        if(receiver != null){
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * Builds the look_fans_visit intent holding type. The caller is responsible for sending it.
     */
    public static Intent sendAddPetBroadcast(String type){
        Intent intent=new Intent();
        intent.putExtra("type",type);
        intent.setAction("look_fans_visit");
        return intent;
    }

    public void setLookRequestListener(LookRequestListener listener) {
        this.listener = listener;
    }

    public interface LookRequestListener {
        void eventCallBack(String type);
    }
}
