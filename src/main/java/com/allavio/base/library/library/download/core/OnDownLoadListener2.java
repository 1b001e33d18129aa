package com.allavio.base.library.library.download.core;

import android.net.Uri;

/**
 * 下载监听2号
 */
public interface OnDownLoadListener2 {
    /**
     * 下载完成
     * @param downLoadId 下载任务id
     * @param uri 下载任务的 Uri
     * @param desPath 文件路径
     * @param mimeType 文件mimeType
     */
    void downLoadComplete(long downLoadId, Uri uri, String desPath, String mimeType);
}
