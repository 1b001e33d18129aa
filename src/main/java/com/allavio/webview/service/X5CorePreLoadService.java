/*
 * Preloads the QbSdk X5 web core in a background service that runs in the foreground. onCreate
 * posts a persistent notification and calls startForeground before any work is done. Each queued
 * intent then reaches onHandleIntent on the IntentService worker thread, which calls initX5 and
 * then preInitX5WebCore. Both calls pass the shared callback field, which only logs the view-init
 * result. initX5 catches its own exceptions, so preInitX5WebCore still runs when environment setup
 * throws.
 */
package com.allavio.webview.service;

import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

public class X5CorePreLoadService extends IntentService {
    private static final String TAG = X5CorePreLoadService.class.getSimpleName();

    public X5CorePreLoadService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 以下是发送前台服务通知的方法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later a notification needs a registered channel, and the same id
            // string is given to the builder below, so the two must stay equal.
            NotificationChannel channel = new NotificationChannel("com.allavio.sheguo.bone", "bonePet",
                    android.app.NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }

        Intent nfIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.petshop.example")); //点击通知后打开网页的Intent


        PendingIntent pendingIntent;
        // From Android S a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used
        // there; older versions get FLAG_ONE_SHOT, which lets the intent fire only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, nfIntent, PendingIntent.FLAG_IMMUTABLE);//创建PendingIntent对象
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, nfIntent, PendingIntent.FLAG_ONE_SHOT);//创建PendingIntent对象
        }

        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = new Notification.Builder(this, "com.allavio.sheguo.bone")
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setTicker("Nature")
                    .setContentIntent(pendingIntent)
                    .build();
        } else {
            notification = new Notification.Builder(this)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setTicker("Nature")
                    .setContentIntent(pendingIntent)
                    .build();
        }
        notification.flags |= Notification.FLAG_NO_CLEAR; //通知栏常驻

        // Promotes the service with notification id 1; because this runs in onCreate, it happens
        // before onHandleIntent starts loading the core.
        startForeground(1, notification);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        initX5(getApplication());
        preInitX5WebCore();
    }


    public void initX5(Application application) {
        try {
            //非wifi情况下，主动下载x5内核
            QbSdk.setDownloadWithoutWifi(true);
            //x5内核初始化接口
            QbSdk.initX5Environment(application, callback);
            Log.e("common", "预加载中...");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built when the service instance is constructed, so it is already set when onHandleIntent
     * passes it to initX5Environment and preInit.
     */
    QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
        @Override
        public void onCoreInitFinished() {
        }

        //x5内核初始化完成回调接口
        @Override
        public void onViewInitFinished(boolean b) {
            Log.d("common", String.format("X5内核初始化%b", b));
        }
    };

    /**
     * Skips preInit when QbSdk reports the core as already initialized, so a repeated intent does
     * not start a second preload.
     */
    private void preInitX5WebCore() {
        // 之前TBS没有初始化的情况下，进行Service预加载WEB
        if (!QbSdk.isTbsCoreInited()) {
            Log.e("haha", "预加载中...preinitX5WebCore");
            // 设置X5初始化完成的回调接口
            QbSdk.preInit(this.getBaseContext(), callback);
        }
    }

}
