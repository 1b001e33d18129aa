package com.allavio.base.library.library.imageloader.interfase;

/**
 * 图片加载进度监听
 */

public interface OnProgressListener {
    /**
     *
     * @param isEnd 是否加载完成
     * @param percentage 百分比
     * @param bytesRead 已读字节数
     * @param totalBytes 总字节数
     */
    void onProgress(boolean isEnd, int percentage, long bytesRead, long totalBytes);
}
