/*
 * Carries a delete-pet event together with the pet's id. sendDeletePetBroadcast puts the id under
 * the "pid" extra, and onReceive reads it back and hands it to the listener. The static helpers
 * register a not-exported filter for the delete action and unregister with the same context.
 */
package com.allavio.mall.common.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.core.content.ContextCompat;

public class DeletePetBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_DELETE_PET_ACTION="com.allavio.bone.delete.pet";//删除宠物的广播

    private  OnDeletePetBroadcastReceiverListener mDeletePetBroadcastReceiverListener;
    /**
     * Without a listener, onReceive drops the broadcast and never reads the id.
     */
    public void setEditPetBroadcastReceiverListener(OnDeletePetBroadcastReceiverListener mDeletePetBroadcastReceiverListener){
        this.mDeletePetBroadcastReceiverListener=mDeletePetBroadcastReceiverListener;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if(null!= mDeletePetBroadcastReceiverListener){
            // The "pid" key must match the one written in sendDeletePetBroadcast. If the extra is
            // missing, the listener receives null.
            String pid=intent.getStringExtra("pid");
            mDeletePetBroadcastReceiverListener.onReceiveDeletePetBroadcast(pid);
        }

    }

    public interface OnDeletePetBroadcastReceiverListener{
        void onReceiveDeletePetBroadcast(String pid);
    }


    public static void registerReceiver(Context context, DeletePetBroadcastReceiver receiver){
        IntentFilter filter = new IntentFilter();
        filter.addAction(DeletePetBroadcastReceiver.ACTION_DELETE_PET_ACTION);
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static void unRegisterReceiver(Context context, DeletePetBroadcastReceiver receiver){
        if(receiver!=null){
            context.unregisterReceiver(receiver);
        }
    }
    /**
     * This returns the intent only, and the caller sends it. A null pid is stored and arrives at
     * the listener as null.
     */
    public static Intent sendDeletePetBroadcast(String pid){
        Intent intent = new Intent();
        intent.putExtra("pid", pid);
        intent.setAction(DeletePetBroadcastReceiver.ACTION_DELETE_PET_ACTION);
        return intent;
    }
}
