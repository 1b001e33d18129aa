/*
 * Posts plain and progress notifications through NotificationCompat, and cancels them by id or all
 * at once. Each overload ends in one of two builders. setMessageNotification fills in icons,
 * title, text and an optional ticker. setProgressNotification draws a 0–100 bar that stays ongoing
 * until it reaches 100. On Android O and later both post to the high-importance channel, and when
 * the caller gives no PendingIntent they attach a default one built from an empty Intent under
 * request code 1002. Every post and cancel goes through a NotificationManager cached in a static
 * field by createNotificationManager, which registers both channels the first time it creates the
 * manager.
 */
package com.allavio.util.util.system;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.allavio.util.util.ContextUtils;

import java.util.ArrayList;
import java.util.List;

public class NotifycationUtils {

    /**
     * Filled by the first call to createNotificationManager from that caller's Context; once it is
     * set, channels are not registered again.
     */
    private static NotificationManager mNotificationManager;//管理器
    /**
     * Request code of the default PendingIntent, shared by every notification posted without its
     * own intent; FLAG_UPDATE_CURRENT updates that one PendingIntent in place instead of making a
     * new one.
     */
    public static final int NOTIFY_REQUEST_CODE = 1002;

    /**
     * The channel every builder in this class targets on O and later; it is registered with
     * IMPORTANCE_HIGH.
     */
    private static final String ID_HIGH_CHANNEL = "channel_1_oncar";
    private static final String NAME_HIGH_CHANNEL = "channel_1_name_oncar";

    /**
     * Registered with IMPORTANCE_LOW alongside the high channel.
     */
    private static final String ID_LOW_CHANNEL = "channel_low_onecar";
    private static final String NAME_LOW_CHANNEL = "channel_name_low_onecar";
    /**
     * 设置消息通知
     * @param context
     * 			上下文
     * @param notifyId
     * 			设置的notify通知id
     * @param smartIcon
     * 			通知图标
     * @param largeIconId
     * 			右测大图
     * @param title
     * 			通知的标题
     * @param content
     * 			通知的内容
     */
    public static void setMessageNotification(Context context, int notifyId, int smartIcon, int largeIconId, CharSequence title, CharSequence content){
        // Passes no ticker and no PendingIntent, so the default PendingIntent is attached.
        setMessageNotification(context, notifyId, smartIcon, largeIconId, title, content, null, null);
    }


    /**
     * 设置消息通知
     * @param context
     * 			上下文
     * @param notifyId
     * 			设置的notify通知id
     * @param smartIcon
     * 			通知图标
     * @param largeIconId
     * 			右测大图
     * @param title
     * 			通知的标题
     * @param content
     * 			通知的内容
     * @param ticker
     * 			toast提示的内容
     */
    public static void setMessageNotification(Context context, int notifyId, int smartIcon, int largeIconId, CharSequence title, CharSequence content, CharSequence ticker){
        // Adds a ticker; the default PendingIntent is still used.
        setMessageNotification(context, notifyId, smartIcon, largeIconId, title, content, ticker, null);
    }


    /**
     * 设置消息通知
     * @param context
     * 			上下文
     * @param notifyCationBean
     * 			通知记录的对象
     */
    public static void setMessageNotification(Context context, NotifyCationBean notifyCationBean){
        // Unpacks the bean's fields in order; notifyTag is not passed on, and a null bean causes a
        // NullPointerException here.
        setMessageNotification(context, notifyCationBean.getNotifyId(), notifyCationBean.getSmallIcon(), notifyCationBean.getLargeIcon(), notifyCationBean.getTitle(), notifyCationBean.getContent(), notifyCationBean.getTicker(), notifyCationBean.getPendingIntent());
    }



    /**
     * 设置消息通知
     * @param context
     * 			上下文
     * @param notifyId
     * 			设置的notify通知id
     * @param smartIcon
     * 			通知图标
     * @param largeIconId
     * 			右测大图
     * @param title
     * 			通知的标题
     * @param content
     * 			通知的内容
     * @param ticker
     * 			toast提示的内容
     * @param pendingIntent
     * 			PendingIntent对象
     */
    public static void setMessageNotification(Context context, int notifyId, int smartIcon, int largeIconId, CharSequence title, CharSequence content, CharSequence ticker, PendingIntent pendingIntent){
        NotificationCompat.Builder builder;
        // From O on a builder needs a channel id, so it is tied to the high channel; earlier
        // versions use the constructor that takes no channel.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            builder = new NotificationCompat.Builder(context.getApplicationContext(), ID_HIGH_CHANNEL);
        }else {
            builder = new NotificationCompat.Builder(context.getApplicationContext());
        }
        builder.setSmallIcon(smartIcon);//设置图标
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIconId));
        builder.setContentTitle(title);//设置通知标题
        builder.setContentText(content);//设置通知内容
        builder.setAutoCancel(true);//打开程序后图标消失
        // A maximum of 0 removes the progress bar, so reposting a message under an id that held a
        // progress notification clears the bar.
        builder.setProgress(0, 0, false);//不显示进度条

        // TextUtils.isEmpty treats null and zero length the same, so either one skips the ticker.
        if(!TextUtils.isEmpty(ticker)) {
            builder.setTicker(ticker);//状态栏显示的提示消息
        }
        if(null != pendingIntent) {
            builder.setContentIntent(pendingIntent);//设置点击后的操作
        }else{
            // With no intent supplied, the notification still gets a content intent, obtained from
            // ContextUtils.getPendingIntent with NOTIFY_REQUEST_CODE.
            Intent showIntent = new Intent();
            PendingIntent defaultPendingIntent = ContextUtils.getPendingIntent(context, NOTIFY_REQUEST_CODE, showIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(defaultPendingIntent);
        }
        NotificationManager notificationManager = createNotificationManager(context);
        // Posting with an id that is already shown replaces that notification instead of adding a
        // second one.
        notificationManager.notify(notifyId, builder.build());
    }


    /**
     * 设置消息通知的数值进度
     * @param context
     * 			上下文
     * @param notifyId
     * 			设置的notify通知id
     * @param title
     * 			通知的标题
     * @param ticker
     * 			toast提示的内容
     * @param progress
     * 			进度的数值
     */
    public static void setProgressNotification(Context context, int notifyId, CharSequence title, CharSequence ticker, int progress){
        setProgressNotification(context, notifyId, title, ticker,progress, null);
    }
    /**
     * 设置消息通知的数值进度
     * @param context
     * 			上下文
     * @param notifyId
     * 			设置的notify通知id
     * @param title
     * 			通知的标题
     * @param ticker
     * 			toast提示的内容
     * @param progress
     * 			进度的数值
     * @param pendingIntent
     * 			PendingIntent对象
     */
    public static void setProgressNotification(Context context, int notifyId, CharSequence title, CharSequence ticker, int progress, PendingIntent pendingIntent){
        // Uses the system download icon as both the small icon and the large icon.
        setProgressNotification(context, notifyId, android.R.drawable.stat_sys_download, android.R.drawable.stat_sys_download, title, ticker, progress, pendingIntent);
    }
    /**
     * 设置消息通知的数值进度
     * @param context
     * 			上下文
     * @param notifyId
     * 			设置的notify通知id
     * @param smartIcon
     * 			通知图标
     * @param largeIconId
     * 			右测大图
     * @param title
     * 			通知的标题
     * @param ticker
     * 			toast提示的内容
     * @param progress
     * 			进度的数值
     * @param pendingIntent
     * 			PendingIntent对象
     */
    public static void setProgressNotification(Context context, int notifyId, int smartIcon, int largeIconId, CharSequence title, CharSequence ticker, int progress, PendingIntent pendingIntent){
        NotificationCompat.Builder builder;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            builder = new NotificationCompat.Builder(context.getApplicationContext(), ID_HIGH_CHANNEL);
        }else {
            builder = new NotificationCompat.Builder(context.getApplicationContext());
        }

        builder.setSmallIcon(smartIcon);//设置图标
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIconId));
        builder.setContentTitle(title);//设置通知标题
        // The maximum is fixed at 100 and a progress of 0 gives an indeterminate bar; for example,
        // 0 shows indeterminate and 40 shows 40 of 100.
        builder.setProgress(100, progress, progress==0);//设置进度
        // Ongoing while below 100, so a bar at 99 can't be swiped away while one at 100, or above,
        // can.
        builder.setOngoing(progress<100); //进度未完成时不可滑动删除
        if(!TextUtils.isEmpty(ticker)) {
            builder.setTicker(ticker);//状态栏显示的提示消息
        }
        builder.setAutoCancel(true);//打开程序后图标消失
        if(null != pendingIntent) {
            builder.setContentIntent(pendingIntent);//设置点击后的操作
        }else{
            Intent showIntent = new Intent();
            // Unlike the message path, which gets its default from ContextUtils, this builds a
            // broadcast PendingIntent directly from the empty Intent and the same request code.
            PendingIntent defaultPendingIntent = PendingIntent.getBroadcast(context, NOTIFY_REQUEST_CODE, showIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(defaultPendingIntent);
        }
        NotificationManager notificationManager = createNotificationManager(context);
        notificationManager.notify(notifyId, builder.build());
    }

    /**
     * 取消通知的进度，注销掉
     * @param context
     * 			上下文
     * @param notifyId
     * 			通知id
     */
    public static void cancelNotification(Context context, int notifyId){
        NotificationManager notificationManager = createNotificationManager(context);
        // Cancelling an id that is not shown has no effect.
        notificationManager.cancel(notifyId);
    }

    /**
     * 取消所有通知
     * @param context
     * 			上下文
     */
    public static void cancelNotification(Context context){
        NotificationManager notificationManager = createNotificationManager(context);
        // Removes every notification this app has posted, including ones not created by this
        // class.
        notificationManager.cancelAll();
    }

    /**
     * 创建notification管理器
     * @param context
     *          上下文信息
     * @return
     *          NotificationManager
     */
    private static NotificationManager createNotificationManager(Context context){
        if(null != mNotificationManager){
            return mNotificationManager;
        }
        mNotificationManager = (NotificationManager) context
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Registering both channels here, before the manager is first used to notify, ensures
        // ID_HIGH_CHANNEL exists when the builders target it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel_high = new NotificationChannel(ID_HIGH_CHANNEL, NAME_HIGH_CHANNEL,
                    NotificationManager.IMPORTANCE_HIGH);
            NotificationChannel channel_low = new NotificationChannel(ID_LOW_CHANNEL, NAME_LOW_CHANNEL,
                    NotificationManager.IMPORTANCE_LOW);
            List<NotificationChannel> list = new ArrayList<>();
            list.add(channel_low);
            list.add(channel_high);
            mNotificationManager.createNotificationChannels(list);
        }
        return mNotificationManager;
    }

    /**
     * Holder for the fields that setMessageNotification(Context, NotifyCationBean) unpacks; ints
     * left unset stay 0 and strings stay null.
     */
    public static class NotifyCationBean {
        private int notifyId;
        /**
         * Stored and returned, but no notification method in this class reads it.
         */
        private String notifyTag;
        private String title;
        private String content;
        private String ticker;
        private PendingIntent pendingIntent;
        private int smallIcon;
        private int largeIcon;

        public NotifyCationBean() {
        }

        public void setNotifyId(int notifyId) {
            this.notifyId = notifyId;
        }

        public void setNotifyTag(String notifyTag) {
            this.notifyTag = notifyTag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTicker(String ticker) {
            this.ticker = ticker;
        }

        public void setPendingIntent(PendingIntent pendingIntent) {
            this.pendingIntent = pendingIntent;
        }

        public void setSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
        }

        public void setLargeIcon(int largeIcon) {
            this.largeIcon = largeIcon;
        }

        public int getNotifyId() {
            return notifyId;
        }

        public String getNotifyTag() {
            return notifyTag;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTicker() {
            return ticker;
        }

        public PendingIntent getPendingIntent() {
            return pendingIntent;
        }

        public int getSmallIcon() {
            return smallIcon;
        }

        public int getLargeIcon() {
            return largeIcon;
        }
    }
}
