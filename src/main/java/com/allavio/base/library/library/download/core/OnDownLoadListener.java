package com.allavio.base.library.library.download.core;

import android.net.Uri;

import java.io.File;

/**
 * 下载监听器
 */
public interface OnDownLoadListener {
    /**
     * 下载完成
     * @param downLoadId 下载任务id
     * @param uri 下载任务的 Uri
     * @param destDirPath 文件下载的本地路径
     * @param mimeType 文件mimeType
     */
    void downLoadComplete(long downLoadId, Uri uri, File destDirPath, String mimeType);
    /**
     * 下载完成（Android 7.0）
     * @param downLoadId 下载任务id
     * @param uri 下载任务的 Uri
     * @param desPath 文件路径
     */
    void downLoadComplete7(long downLoadId, Uri uri, String desPath);
}
