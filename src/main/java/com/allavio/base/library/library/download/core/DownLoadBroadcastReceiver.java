/*
 * Receives DownloadManager broadcasts and turns them into calls on the listeners set here. A
 * finished download becomes downLoadComplete on OnDownLoadListener2, and below Android 7.0 it
 * becomes downLoadError on OnDownLoadErrorListener when no Uri or path can be found. A
 * notification click goes to OnDownLoadClickListener. onReceive dispatches by action to
 * handleDownLoadComplete or handleDownLoadClick. The listeners are plain fields, so they must be
 * set before the broadcast arrives: a null completion or error listener is skipped, and a null
 * click listener falls back to the system download list.
 */
package com.allavio.base.library.library.download.core;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.allavio.base.library.library.download.DownLoadHelper;
import com.allavio.util.util.file.UriUtils;

public class DownLoadBroadcastReceiver extends BroadcastReceiver{

    private OnDownLoadListener2 onDownLoadListener2;
    private OnDownLoadClickListener onDownLoadClickListener;
    private OnDownLoadErrorListener onDownLoadErrorListener;

    public void setOnDownLoadListener2(OnDownLoadListener2 onDownLoadListener2) {
        this.onDownLoadListener2 = onDownLoadListener2;
    }

    public void setOnDownLoadClickListener(OnDownLoadClickListener onDownLoadClickListener) {
        this.onDownLoadClickListener = onDownLoadClickListener;
    }

    public void setOnDownLoadErrorListener(OnDownLoadErrorListener onDownLoadErrorListener) {
        this.onDownLoadErrorListener = onDownLoadErrorListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)){
            // -1 is the fallback when the extra is missing, and such broadcasts are dropped.
            final long downLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downLoadId != -1) {
                handleDownLoadComplete(context, downLoadId);
            }
        }else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
            // A click may carry several ids; a missing array means nothing is handled.
            final long[] downLoadIds = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
            if (downLoadIds != null)
                handleDownLoadClick(context, downLoadIds);
        }
    }


    /**
     * 下载完成：Android 7.0 及以上通过 DownloadManager 获取 Uri，低版本自行查询本地文件 Uri
     */
    private void handleDownLoadComplete(Context context, long downLoadId) {
        final DownloadManager downLoadManager = DownLoadHelper.getDownLoadManager(context);
        final String mimeType = downLoadManager.getMimeTypeForDownloadedFile(downLoadId);
        log(String.format("下载完成：downLoadId=%s，mimeType=%s", downLoadId, mimeType));
        // On Android 7.0 and later the Uri comes straight from DownloadManager and the path is
        // resolved through UriUtils. If either the listener or the Uri is null, nothing is
        // reported, not even an error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            final Uri uri = downLoadManager.getUriForDownloadedFile(downLoadId);
            if (onDownLoadListener2 != null && uri != null) {
                final String path = UriUtils.uri2Path(context, uri);
                onDownLoadListener2.downLoadComplete(downLoadId, uri, path, mimeType);
            }
        }else{
            Uri uri = null;
            // Below 6.0 the manager's Uri is used directly; from 6.0 up to 7.0 the local Uri
            // string is read from the download's cursor row instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                uri = downLoadManager.getUriForDownloadedFile(downLoadId);
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final Cursor cursor = DownLoadHelper.queryCursor(context, downLoadId);
                if (cursor != null && cursor.moveToFirst()){
                    final String localUriStr = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(localUriStr))
                        uri = Uri.parse(localUriStr);
                }
                // The cursor is closed whether or not a row was found.
                if (cursor != null)
                    cursor.close();
            }
            // An empty column value or a missing row leaves uri null, so the method ends here with
            // an error callback.
            if (uri == null){
                errorCode(downLoadId, "未找到对应的Uri！");
                return;
            }
            // Below 7.0 the path is the Uri's own path part rather than a UriUtils lookup.
            final String path = uri.getPath();
            if (path == null){
                errorCode(downLoadId, "未找到对应的文件位置！");
                return;
            }
            if (onDownLoadListener2 != null) {
                onDownLoadListener2.downLoadComplete(downLoadId, uri, path, mimeType);
            }
        }
    }

    private void handleDownLoadClick(Context context, long[] downLoadIds) {
        // Only a click listener that returns true stops the system download list from opening;
        // having no listener behaves like one that returns false.
        if (onDownLoadClickListener != null){
            if (!onDownLoadClickListener.downLoadClick(downLoadIds))
                DownLoadHelper.startDownLoadTaskManager(context);
        }else{
            DownLoadHelper.startDownLoadTaskManager(context);
        }
    }

    /**
     * Errors are passed as message strings in the errorCode parameter, and they are dropped when
     * no error listener is set.
     */
    private void errorCode(long downLoadId, String message){
        if (onDownLoadErrorListener != null)
            onDownLoadErrorListener.downLoadError(downLoadId, message);
    }

    private void log(String message){}
}
