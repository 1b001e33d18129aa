/*
 * Carries an edit-pet event together with the pet's id. sendEditPetBroadcast stores the id under
 * the "pid" extra, and onReceive passes it to the listener. The static helpers register a
 * not-exported filter for the edit action and unregister with the same context; a receiver is only
 * reached after registration.
 */
package com.allavio.mall.common.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.core.content.ContextCompat;

public class EditPetBroadcastReceiver extends BroadcastReceiver {

    //编辑宠物的广播
    public static final String ACTION_EDIT_PET_ACTION="com.allavio.bone.edit.pet";

    /**
     * This listener is optional. While it is unset, broadcasts arrive but nothing is forwarded.
     */
    private OnEditPetBroadcastReceiverListener mEditPetBroadcastReceiverListener;

    public void setEditPetBroadcastReceiverListener(OnEditPetBroadcastReceiverListener mEditPetBroadcastReceiverListener) {
        this.mEditPetBroadcastReceiverListener = mEditPetBroadcastReceiverListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(null!=mEditPetBroadcastReceiverListener){
            // The "pid" key is shared with sendEditPetBroadcast, so changing one side stops ids
            // from arriving. If the extra is missing, the listener receives null.
            String pid=intent.getStringExtra("pid");
            mEditPetBroadcastReceiverListener.onReceiveEditPetBroadcast(pid);
        }

    }

    public interface OnEditPetBroadcastReceiverListener{
        void onReceiveEditPetBroadcast(String pid);
    }

    public static void registerReceiver(Context context, EditPetBroadcastReceiver receiver){
        IntentFilter filter = new IntentFilter();
        filter.addAction(EditPetBroadcastReceiver.ACTION_EDIT_PET_ACTION);
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static void unRegisterReceiver(Context context, EditPetBroadcastReceiver receiver){
        if(receiver!=null){
            context.unregisterReceiver(receiver);
        }
    }
    /**
     * This builds the edit intent without sending it. For example, passing "12" leads the listener
     * to receive "12".
     */
    public static Intent sendEditPetBroadcast(String pid){
        Intent intent = new Intent();
        intent.putExtra("pid", pid);
        intent.setAction(EditPetBroadcastReceiver.ACTION_EDIT_PET_ACTION);
        return intent;
    }
}
