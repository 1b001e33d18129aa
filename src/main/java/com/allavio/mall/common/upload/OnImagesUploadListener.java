package com.allavio.mall.common.upload;

/**
 * <p>图片批量上传监听</p>
 * <p>使用时，由子实现方实现接口</p>
 */
public interface OnImagesUploadListener {
    /**
     * 图片开始上传时调用
     *
     * @param path 上传图片路径
     */
    void onStart(String path);
    /**
     * 单张图片上传成功时调用
     *
     * @param path 上传图片路径
     */
    void onSucceed(String path);
    /**
     * 上传失败时调用
     *
     * @param path     上传图片路径
     * @param response 失败信息
     */
    void onFailed(String path, String response);
    /**
     * 上传中，图片状态更新时调用
     *
     * @param path    上传图片路径
     * @param total   图片总大小
     * @param current 当前已上传图片大小
     */
    void onLoading(String path, long total, long current);
    /**
     * 全部图片上传成功时调用
     */
    void allSucceed();
}
