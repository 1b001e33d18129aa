package com.allavio.mall.common.network;

import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.io.File;

/**
 * Returning true from onSuccess or onError marks the response as handled. Returning false lets
 * HttpRequest run the action in the response.
 */
public interface HttpUploadCallBack {
    /**
     * 上传进度
     *
     * @param file        文件
     * @param currentSize 上传文件大小
     * @param totalSize   文件总长度
     * @param progress    进度（currentSize/totalSize）
     * @param successCount
     * @param errorCount
     */
    void onProgress(File file, long currentSize, long totalSize, float progress, int successCount, int errorCount);

    /**
     * 请求取消
     *
     * @param code 请求唯一标识
     */
    void onCancel(String code);

    /**
     * 请求成功获取到数据
     *
     * @param code     请求唯一标识
     * @param response 服务器返回的数据结构体：respone、数据解析完数据进行复制使用
     */
    boolean onSuccess(String code, ReponseResultBean response);

    /**
     * 错误回掉
     *
     * @param code     请求标示
     * @param response 服务器返回的数据结构体：respone、数据解析完数据进行复制使用
     */
    boolean onError(String code, ReponseResultBean response);
}
