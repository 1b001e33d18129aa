/*
 * Passes device messages around the app as broadcasts. sendBadgeUpdateBroadcast builds an intent
 * carrying a JSON string under the "message" extra. A registered receiver hands that string to its
 * listener, and each page parses it itself. A page creates a receiver, sets the listener, calls
 * registerReceiver, and later unRegisterReceiver with the same receiver.
 */
package com.allavio.bone.device.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;

/**
 * 设备消息回执广播
 */
public class DeviceMessageBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_DEVICE_RECEIVE_MESSAGE = "com.allavio.bone.device.message_receive";

    /**
     * Optional; messages that arrive while it is null are dropped.
     */
    private OnDeviceMessageReceiveListener onDeviceMessageReceiveListener;

    public void setOnDeviceMessageReceiveListener(OnDeviceMessageReceiveListener onDeviceMessageReceiveListener) {
        this.onDeviceMessageReceiveListener = onDeviceMessageReceiveListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("message");
        if(null != onDeviceMessageReceiveListener){
            onDeviceMessageReceiveListener.onMessageReceive(message);
        }
    }

    /**
     * 注册广播
     * @param context 上下文
     * @param receiver 广播对象
     */
    public static void registerReceiver(Context context, DeviceMessageBroadcastReceiver receiver){
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DEVICE_RECEIVE_MESSAGE);
        // Registered as not exported, so broadcasts from other apps do not reach it.
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 注销广播
     * @param context 上下文
     * @param receiver 广播对象
     */
    public static void unRegisterReceiver(Context context, DeviceMessageBroadcastReceiver receiver){
        if(null != receiver){
            // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is
            // not registered, so call this once per registration.
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * 构建消息广播意图，方便其他页面接收消息
     * @param data 相关数据
     * @return 广播意图
     */
    public static Intent sendBadgeUpdateBroadcast(JSONObject data){
        // Only builds the intent; the caller must send it. Its action matches the filter set up in
        // registerReceiver.
        Intent intent = new Intent();
        intent.setAction(DeviceMessageBroadcastReceiver.ACTION_DEVICE_RECEIVE_MESSAGE);
        intent.putExtra("message", data.toJSONString());
        return intent;
    }

    /**
     * 设备消息回调，由各自的页面自己解析
     */
    public interface OnDeviceMessageReceiveListener{
        /**
         * 接收到设备消息
         * @param data 消息内容
         */
        void onMessageReceive(String data);
    }
}
