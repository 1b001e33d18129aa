/*
 * Static helpers around Android's DownloadManager: enqueue a download described by a
 * DownLoadBuilder, query its progress, cancel it, open the system downloads screen, and listen for
 * completion and notification clicks. downLoad returns the id that DownloadManager assigns, or -1
 * when it refuses. That id is what queryCursor, queryDownLoadMessage and cancelDownLoad take.
 * registerReceiver and unRegisterReceiver must be paired with the same receiver instance.
 */
package com.allavio.base.library.library.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.allavio.base.library.library.download.core.DownLoadBroadcastReceiver;
import com.allavio.permiss.EasyPermissions;
import com.allavio.permiss.helper.Android13Helper;

import java.util.HashMap;

public class DownLoadHelper {

    /**
     * 注册下载监听
     *
     * @param context  上下文
     * @param receiver 监听对象
     */
    public static void registerReceiver(Context context, DownLoadBroadcastReceiver receiver) {
        // A null receiver is ignored without registering anything.
        if (null == receiver) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        context.registerReceiver(receiver, filter);
    }

    /**
     * 解绑下载监听
     *
     * @param context  上下文
     * @param receiver 监听对象
     */
    public static void unRegisterReceiver(Context context, DownLoadBroadcastReceiver receiver) {
        if (receiver != null) {
            // Android throws IllegalArgumentException when the receiver was never registered or
            // was already unregistered.
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * 获取下载管理器
     *
     * @return 下载管理器
     */
    public static DownloadManager getDownLoadManager(Context context) {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * 删除一个或多个下载任务
     *
     * @param context     上下文
     * @param downLoadIds 下载任务id
     */
    public static void cancelDownLoad(Context context, long... downLoadIds) {
        // remove cancels any of these downloads still running and deletes their files; the count
        // it returns is discarded.
        getDownLoadManager(context).remove(downLoadIds);
    }

    /**
     * 下载
     *
     * @param context 上下文
     * @param builder 下载配置信息
     * @return -1为下载错误
     */
    public static long downLoad(Context context, DownLoadBuilder builder) {
        //没有存储权限时不下载
        if (!EasyPermissions.hasPermissions(context, Android13Helper.getExternalPermission())) {
            // A missing storage permission returns -1 silently, without the toast shown by the
            // other two checks.
            return -1;
        }
        if (TextUtils.isEmpty(builder.getUrl())) {
            toast(context, "未设置下载地址!");
            return -1;
        }
        if (TextUtils.isEmpty(builder.getFileName())) {
            toast(context, "未设置文件名称!");
            return -1;
        }

        // The Request constructor rejects URLs that are not http or https by throwing
        // IllegalArgumentException, which is not caught here.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(builder.getUrl()));
        request.setVisibleInDownloadsUi(true);
        if (!TextUtils.isEmpty(builder.getMimeType())) {
            request.setMimeType(builder.getMimeType());
        }
        if (!builder.isAllowMobileNetwork()) {
            // When mobile data is not allowed, the download is limited to Wi-Fi and roaming is
            // turned off as well.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            request.setAllowedOverRoaming(false);
        } else {
            request.setAllowedOverRoaming(true);
        }
        HashMap<String, String> requestHeader = builder.getRequestHeader();
        if (requestHeader != null && !requestHeader.isEmpty()) {
            // Each stored header is copied onto the request; HashMap iteration order is not
            // defined.
            for (String key : requestHeader.keySet()) {
                request.addRequestHeader(key, requestHeader.get(key));
            }
        }
        if (builder.isAllowMediaScan()) {
            request.allowScanningByMediaScanner();
        }
        // The path is relative to the Downloads directory; for example, folder "apk" and file
        // "a.apk" give "/apk/a.apk", and an empty folder gives "/a.apk".
        String folderPath;
        if (TextUtils.isEmpty(builder.getFolderName())) {
            folderPath = String.format("/%s", builder.getFileName());
        } else {
            folderPath = String.format("/%s/%s", builder.getFolderName(), builder.getFileName());
        }
        // Public downloads go to the shared Downloads directory; otherwise they go under the app's
        // own external files directory.
        if (builder.isPublic()) {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, folderPath);
        } else {
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, folderPath);
        }
        // The notification shows while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(builder.getNoticeTitle());
        request.setDescription(builder.getNoticeDescribe());
        return getDownLoadManager(context).enqueue(request);
    }

    /**
     * 根据下载id获取下载任务信息
     *
     * @param context 上下文
     * @param downId  任务id
     * @return 该id对应的下载任务信息
     */
    public static Cursor queryCursor(Context context, long downId) {
        // The returned cursor belongs to the caller, who must close it.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downId);
        return getDownLoadManager(context).query(query);
    }

    /**
     * 启动系统下载任务管理界面
     *
     * @param context 上下文
     */
    public static void startDownLoadTaskManager(Context context) {
        Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
        // NEW_TASK is needed so the activity can start from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 根据下载id查询下载状态
     *
     * @param context 上下文
     * @param downId  下载id
     * @return 包括当前进度,总进度以及状态信息
     */
    public static int[] queryDownLoadMessage(Context context, long downId) {
        // The defaults are returned unchanged when no row matches or an SQLException occurs. Index
        // 0 holds bytes downloaded so far, index 1 the total size (DownloadManager reports -1
        // until that is known), and index 2 the status.
        int[] result = new int[]{0, 0, DownloadManager.STATUS_PENDING};
        Cursor cursor = queryCursor(context, downId);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                result[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                result[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                result[2] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                // The cursor is closed here, unlike with queryCursor, where closing is left to the
                // caller.
                cursor.close();
            }
        }
        return result;
    }

    public static void toast(Context context, String msg) {
        // Toast must be called on a thread with a Looper, normally the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
