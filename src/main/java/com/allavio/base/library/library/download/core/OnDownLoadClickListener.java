package com.allavio.base.library.library.download.core;

/**
 * 下载点击监听器
 */
public interface OnDownLoadClickListener {
    /**
     *
     * @param downLoadIds 下载任务id数组
     * @return 返回 false 时打开系统下载任务管理
     */
    boolean downLoadClick(long[] downLoadIds);
}
