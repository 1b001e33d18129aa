/*
 * Carries two in-app events as broadcasts: an album was created or changed, and media were
 * uploaded to an album. Static helpers send each event with its extras. One receiver instance,
 * registered for both actions, routes each action to its matching listener. A caller registers
 * with a context, sets listeners, and must unregister with the same context to stop delivery.
 */
package com.sytera.gallery.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.core.content.ContextCompat;

public class GalleryBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFY_GALLERY = "action_notify_gallery";
    public static final String ACTION_ADD_MEDIA_TO_GALLERY = "action_add_media_to_gallery";
    private OnGalleryChangedListener onGalleryChangedListener;
    private OnGalleryUploadListener onGalleryUploadListener;

    public void setOnGalleryChangedListener(OnGalleryChangedListener onGalleryChangedListener) {
        this.onGalleryChangedListener = onGalleryChangedListener;
    }

    public void setOnGalleryUploadListener(OnGalleryUploadListener onGalleryUploadListener) {
        this.onGalleryUploadListener = onGalleryUploadListener;
    }

    /**
     * 相册修改/添加的广播通知
     */
    public static void sendNotifyGallerySucceedReceiver(Context context, int albumType, String albumId, String albumName){
        Intent intent = new Intent();
        intent.setAction(ACTION_NOTIFY_GALLERY);
        intent.putExtra("type", albumType);
        intent.putExtra("album_id", albumId);
        intent.putExtra("title", albumName);
        context.sendBroadcast(intent);
    }

    /**
     * 视频/图片上传之后的广播通知
     */
    public static void sendUploadSucceedReceiver(Context context, String tab, String albumId){
        Intent intent = new Intent();
        intent.setAction(ACTION_ADD_MEDIA_TO_GALLERY);
        intent.putExtra("type", tab);
        intent.putExtra("album_id", albumId);
        context.sendBroadcast(intent);
    }

    /**
     * One filter holds both actions, so a single instance serves both listeners; not exported, so
     * broadcasts from other apps are not delivered to it.
     */
    public static void registerReceiver(Context context, GalleryBroadcastReceiver broadcastReceiver){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_NOTIFY_GALLERY);
            intentFilter.addAction(ACTION_ADD_MEDIA_TO_GALLERY);
        ContextCompat.registerReceiver(context, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
    /**
     * A null receiver is skipped. Unregistering a receiver that was never registered with this
     * context makes the platform throw.
     */
    public static void unRegisterReceiver(Context context, GalleryBroadcastReceiver broadcastReceiver){
        if(broadcastReceiver != null){
            context.unregisterReceiver(broadcastReceiver);
        }
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions other than the two known ones fall through with no effect.
        if(ACTION_NOTIFY_GALLERY.equals(action)){
            //{"type":"1","album_id":"22","title":"测试相册"}
            int type = intent.getIntExtra("type",1);
            String albumId = intent.getStringExtra("album_id");
            String title = intent.getStringExtra("title");
            // Events arriving before a listener is set are dropped, not queued.
            if(onGalleryChangedListener != null){
                onGalleryChangedListener.notifyGalleryBroadcast(type, albumId, title);
            }
        }else if(ACTION_ADD_MEDIA_TO_GALLERY.equals(action)){
            String type = intent.getStringExtra("type");
            String albumId = intent.getStringExtra("album_id");
            if(onGalleryUploadListener != null){
                onGalleryUploadListener.addMediaToGalleryBroadcast(type, albumId);
            }
        }
    }

    public interface OnGalleryUploadListener{
        void addMediaToGalleryBroadcast(String tab, String albumId);
    }
    public interface OnGalleryChangedListener{
        void notifyGalleryBroadcast(int type, String albumId, String title);
    }
}
