/*
 * Shows the device-offline dialog for the device id in the target's parameters, debounced on the
 * main thread. Each apply closes any open offline dialog, records the latest id and restarts a 500
 * ms timer; a new dialog is built for the current activity only when the timer fires.
 */
package com.allavio.bone.device.common.target;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.helper.DialogManager;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.device.dialog.DeviceOffLineDialog;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;

/**
 * 设备离线的动作
 */
public class DeviceOfflineTarget implements ITargetOperation {
    private Handler mHandler;
    private String mDeviceId;
    @Override
    public void apply(Context context, TargetBean targetBean) {
        // Created lazily on the main looper, so the dialog is shown from the UI thread whichever
        // thread calls apply.
        if(mHandler == null){
            mHandler = new Handler(Looper.getMainLooper());
        }
        //先关闭之前的弹框
        DialogManager.newInstance()
                .dismiss(DeviceOffLineDialog.class);
        JSONObject param = targetBean.getParam();
        if(param == null){
            mDeviceId = "";
        }else{
            mDeviceId = param.getString("device_id");
        }
        //延迟500毫秒之后显示
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, 500);
    }

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Activity activity = AppManager.newInstance().currentActivity();
            if(activity == null){
                return;
            }
            new DeviceOffLineDialog(activity, mDeviceId).show();
        }
    };




}
