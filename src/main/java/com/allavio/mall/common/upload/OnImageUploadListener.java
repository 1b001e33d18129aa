package com.allavio.mall.common.upload;

import org.json.JSONObject;

/**
 * <p>单张图片上传监听</p>
 */
public interface OnImageUploadListener {
    /**
     * 图片上传开始时调用
     *
     * @param path 上传图片路径
     */
    void uploadStart(String path);

    /**
     * 图片上传失败时调用
     *
     * @param path     上传图片路径
     * @param response 失败信息
     */
    void uploadFailed(String path, String response);

    /**
     * 图片上传中时调用
     *
     * @param path      上传图片路径
     * @param total     总大小
     * @param current   上传大小
     * @param isUpdated 是否为上传进度发生变化时触发
     */
    void uploading(String path, long total, long current, boolean isUpdated);

    /**
     * 图片上传成功时调用
     *
     * @param path     图片本地路径
     * @param JSONData 上传返回值
     */
    void uploadSucceed(String path, JSONObject JSONData);
}
