package com.allavio.base.library.library.download.core;

/**
 * 下载错误监听器
 */
public interface OnDownLoadErrorListener {
    /**
     * 产生的错误代码
     * @param downLoadId 下载任务id
     * @param errorCode 错误代码
     */
    void downLoadError(long downLoadId, String errorCode);
}
