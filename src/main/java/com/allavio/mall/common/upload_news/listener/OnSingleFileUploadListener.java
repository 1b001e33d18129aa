package com.allavio.mall.common.upload_news.listener;

//文件上传
public interface OnSingleFileUploadListener {
    /**
     * 上传成功，返回thumb,photoUrl地址
     * @param id 上传对象ID
     * @param originFilePath 上传对象原始地址
     * @param url 上传到服务器的地址
     * @param thumb 上传到服务器的地址
     */
    public void onSingleSucceed(String id, String originFilePath, String url, String thumb);
    /**
     * 上传失败
     * @param id 上传对象ID
     * @param originFilePath 上传对象原始地址
     * @param errorCode 错误码
     * @param msg 错误信息
     */
    public void onSingleFailed(String id, String originFilePath, int errorCode, String msg);
    /**
     * 上传进度
     * @param id 上传对象ID
     * @param originFilePath 上传对象原始地址
     * @param total 总进度
     * @param current 当前进度
     * @param progress 百分比
     */
    public void onSingleProgress(String id, String originFilePath, long total, long current, float progress);
}
