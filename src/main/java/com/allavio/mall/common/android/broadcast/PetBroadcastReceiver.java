/*
 * Spreads pet add, edit and delete events across screens with broadcasts: static helpers build one
 * intent per event with the pet id in a "pid" extra, the caller sends it, and a receiver
 * registered for all three actions routes each event to its own listener. Each listener slot is
 * independent, so a screen sets only the ones it needs and the rest stay null and ignore their
 * events.
 */
package com.allavio.mall.common.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * 宠物相关广播接收器
 */
public class PetBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_ADD_PET_ACTION = "com.allavio.sheguo.bone.pet.add";
    public static final String ACTION_EDIT_PET_ACTION = "com.allavio.sheguo.bone.pet.edit.";
    public static final String ACTION_DELETE_PET_ACTION = "com.allavio.sheguo.bone.pet.delete";

    /**
     * Null until its setter is called; each of the three slots is checked for null before its
     * callback runs in onReceive.
     */
    private OnAddPetReceiverListener onAddPetReceiverListener;          // 添加宠物监听器
    private OnPetEditReceiverListener onPetEditReceiverListener;        // 编辑宠物监听器
    private OnPetDeleteReceiverListener onPetDeleteReceiverListener;    // 宠物删除监听器

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // 刷新添加的宠物信息
        if (ACTION_ADD_PET_ACTION.equals(action) && onAddPetReceiverListener != null) {
            // pid is null if the sender left the extra out.
            String pid = intent.getStringExtra("pid");
            onAddPetReceiverListener.onReceiveAddPetBroadcast(pid);
        }

        // 刷新编辑的宠物信息
        if (ACTION_EDIT_PET_ACTION.equals(action) && onPetEditReceiverListener != null) {
            String pid = intent.getStringExtra("pid");
            onPetEditReceiverListener.onReceiveEditPetBroadcast(pid);
        }

        // 删除宠物
        if (ACTION_DELETE_PET_ACTION.equals(action) && onPetDeleteReceiverListener != null) {
            String pid = intent.getStringExtra("pid");
            onPetDeleteReceiverListener.onReceiveDeletePetBroadcast(pid);
        }
    }

    /******************************************************************************************
     ********************************** 发递广播，注册接收器 **************************************
     ******************************************************************************************/

    /**
     * 生成编辑宠物广播的Intent
     */
    public static Intent sendEditPetBroadcast(String pid) {
        // Only builds the intent; nothing is sent here, so the caller must broadcast it, and its
        // action must match one added in registerReceiver.
        Intent intent = new Intent();
        intent.putExtra("pid", pid);
        intent.setAction(ACTION_EDIT_PET_ACTION);
        return intent;
    }

    /**
     * 生成删除宠物广播的Intent
     */
    public static Intent sendDeletePetBroadcast(String pid) {
        Intent intent = new Intent();
        intent.putExtra("pid", pid);
        intent.setAction(ACTION_DELETE_PET_ACTION);
        return intent;
    }

    /**
     * 生成添加宠物广播的Intent
     */
    public static Intent sendAddPetBroadcast(String pid) {
        Intent intent = new Intent();
        intent.putExtra("pid", pid);
        intent.setAction(ACTION_ADD_PET_ACTION);
        return intent;
    }

    /**
     * 注册接收器
     */
    public static void registerReceiver(Context context, PetBroadcastReceiver receiver) {
        // One filter covers all three actions, so a single registration serves every listener on
        // this instance.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_ADD_PET_ACTION);
        intentFilter.addAction(ACTION_EDIT_PET_ACTION);
        intentFilter.addAction(ACTION_DELETE_PET_ACTION);
        // On Android 13 and later it is registered as not exported, so broadcasts from other apps
        // are not delivered; earlier versions use the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * 反注册接收器
     */
    public static void unRegisterReceiver(Context context, PetBroadcastReceiver receiver) {
        if (receiver != null) {
            // Null is skipped; an instance not registered on this context makes unregisterReceiver
            // throw IllegalArgumentException.
            context.unregisterReceiver(receiver);
        }
    }

    /******************************************************************************************
     ********************************** 各种回调接口 ***********************************************
     ******************************************************************************************/

    /**
     * 宠物信息添加回调接口
     */
    public interface OnAddPetReceiverListener {

        void onReceiveAddPetBroadcast(String pid);

    }

    /**
     * 添加宠物监听器
     */
    public void setOnAddPetReceiverListener(OnAddPetReceiverListener onAddPetReceiverListener) {
        this.onAddPetReceiverListener = onAddPetReceiverListener;
    }

    public interface OnPetEditReceiverListener {

        void onReceiveEditPetBroadcast(String pid);

    }

    /**
     * 编辑宠物监听器
     */
    public void setOnPetEditReceiverListener(OnPetEditReceiverListener onPetEditReceiverListener) {
        this.onPetEditReceiverListener = onPetEditReceiverListener;
    }

    /**
     * 删除宠物的回调
     */
    public interface OnPetDeleteReceiverListener {

        void onReceiveDeletePetBroadcast(String pid);

    }

    /**
     * 删除宠物监听器
     * @param onPetDeleteReceiverListener 任意一个宠物被删除，就会走这个回调
     */
    public void setOnPetDeleteReceiverListener(OnPetDeleteReceiverListener onPetDeleteReceiverListener) {
        // Replaces any earlier listener; passing null stops delete callbacks while the receiver
        // stays registered.
        this.onPetDeleteReceiverListener = onPetDeleteReceiverListener;
    }
}
