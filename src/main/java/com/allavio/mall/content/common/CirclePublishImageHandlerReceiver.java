/*
 * Carries add, delete and clear image events for circle post publishing between parts of the same
 * app, using an Android broadcast. Senders call sendPushMessageReceiver with a type and a file
 * path. A receiver instance gets a listener, is registered with registerReceiver, and forwards
 * both extras to that listener in onReceive. unRegisterReceiver must be called with the same
 * context to stop delivery.
 */
package com.allavio.mall.content.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/*****
 * 圈子发布图片的事件处理的广播
 */
public class CirclePublishImageHandlerReceiver extends BroadcastReceiver {
    //处理图片的标记
    public static final String ACTION_CIRCLE_PUBLISH_IMAGE_HANDLER_MESSAGE = "circle_publish_image_handler_message";
    //添加图片
    public static final String HANDLER_IMAGE_TYPE_ADD = "add";
    //删除图片
    public static final String HANDLER_IMAGE_TYPE_DELETE = "delete";
    //清空所有图片
    public static final String HANDLER_IMAGE_TYPE_CLEAR = "clear";

    /**
     * Without a listener, matching broadcasts are received but dropped.
     */
    private OnCirclePublishImageHandlerReceivedListener onCirclePublishImageHandlerReceivedListener;

    public void setOnCirclePublishImageHandlerReceivedListener(OnCirclePublishImageHandlerReceivedListener listener) {
        this.onCirclePublishImageHandlerReceivedListener = listener;
    }

    /****发送广播******/
    public static void sendPushMessageReceiver(Context context,String handlerType, String filePath) {
        // handlerType is expected to be one of the HANDLER_IMAGE_TYPE constants, but it is not
        // checked. Any string, or null, is sent as given.
        Intent intent = new Intent();
        intent.setAction(ACTION_CIRCLE_PUBLISH_IMAGE_HANDLER_MESSAGE);
        // The package is set so the broadcast is delivered only to receivers in this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("handlerType", handlerType);
        intent.putExtra("imagePath", filePath);
        context.sendBroadcast(intent);
    }

    /**
     * 注册广播
     */
    public static void registerReceiver(Context context, CirclePublishImageHandlerReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_CIRCLE_PUBLISH_IMAGE_HANDLER_MESSAGE);
        // RECEIVER_NOT_EXPORTED means broadcasts from other apps do not reach this receiver.
        ContextCompat.registerReceiver(context, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    /**
     * 销毁广播
     */
    public static void unRegisterReceiver(Context context, CirclePublishImageHandlerReceiver receiver) {
        // A null receiver is ignored. A non-null receiver that was never registered with this
        // context makes unregisterReceiver throw IllegalArgumentException.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is checked again, so intents with any other action are ignored.
        if (ACTION_CIRCLE_PUBLISH_IMAGE_HANDLER_MESSAGE.equals(intent.getAction())) {
            String handlerType = intent.getStringExtra("handlerType");
            String imagePath = intent.getStringExtra("imagePath");
            if (onCirclePublishImageHandlerReceivedListener != null) {
                onCirclePublishImageHandlerReceivedListener.receivedHandlerImageEvent(handlerType, imagePath);
            }
        }
    }

    public interface OnCirclePublishImageHandlerReceivedListener {
        //接收到图片状态变换事件
        void receivedHandlerImageEvent(String handlerType, String imagePath);
    }


}
