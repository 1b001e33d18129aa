/*
 * Carries image-edit commands between screens: a sender broadcasts a "handlerType" value, one of
 * the add, delete, clear or album constants, with an optional "imagePath", and a registered
 * receiver passes both to its listener. The two sendPushMessageReceiver overloads broadcast at
 * once, while registerReceiver and unRegisterReceiver manage a not-exported receiver for the same
 * action string. onReceive checks the action first and drops the event when no listener is set.
 */
package com.allavio.mall.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

public class PublishImageHandlerReceiver extends BroadcastReceiver {
    /**
     * Shared by both send methods and the filter, so a broadcast reaches the receiver only when
     * the action strings match exactly.
     */
    public static final String ACTION_CIRCLE_PUBLISH_IMAGE_HANDLER_MESSAGE = "publish_image_handler_message";
    //操作图片状态-添加
    public static final String HANDLER_IMAGE_TYPE_ADD = "add";
    //操作图片状态-删除
    public static final String HANDLER_IMAGE_TYPE_DELETE = "delete";
    //操作图片状态-清空
    public static final String HANDLER_IMAGE_TYPE_CLEAR = "clear";
    //操作图片状态-调用相册
    public static final String HANDLER_IMAGE_TYPE_OPEN_ALBUM = "album";

    private OnPublishImageHandlerReceivedListener onPublishImageHandlerReceivedListener;

    public void setOnPublishImageHandlerReceivedListener(OnPublishImageHandlerReceivedListener listener) {
        onPublishImageHandlerReceivedListener = listener;
    }

    /**
     * Carries both extras; imagePath may be null, in which case the receiver reads null.
     */
    public static void sendPushMessageReceiver(Context context, String handlerType,
                                               String imagePath) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(ACTION_CIRCLE_PUBLISH_IMAGE_HANDLER_MESSAGE);
        broadcastIntent.putExtra("handlerType", handlerType);
        broadcastIntent.putExtra("imagePath", imagePath);
        context.sendBroadcast(broadcastIntent);
    }

    /**
     * Omits "imagePath", so the listener is given null for the path.
     */
    public static void sendPushMessageReceiver(Context context, String handlerType) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(ACTION_CIRCLE_PUBLISH_IMAGE_HANDLER_MESSAGE);
        broadcastIntent.putExtra("handlerType", handlerType);
        context.sendBroadcast(broadcastIntent);
    }

    public static void registerReceiver(Context context, PublishImageHandlerReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_CIRCLE_PUBLISH_IMAGE_HANDLER_MESSAGE);
        ContextCompat.registerReceiver(context, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static void unRegisterReceiver(Context context, PublishImageHandlerReceiver receiver) {
        if (null != receiver) {
            context.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores any intent whose action is not this class's action.
        if (ACTION_CIRCLE_PUBLISH_IMAGE_HANDLER_MESSAGE.equals(intent.getAction())) {
            String handlerPayType = intent.getStringExtra("handlerType");
            String imagePath = intent.getStringExtra("imagePath");
            // With no listener attached, the event is read and then discarded.
            if (null != onPublishImageHandlerReceivedListener) {
                onPublishImageHandlerReceivedListener.receivedHandlerImageEvent(handlerPayType, imagePath);
            }
        }
    }

    public interface OnPublishImageHandlerReceivedListener {
        void receivedHandlerImageEvent(String handlerPayType, String imagePath);
    }
}
