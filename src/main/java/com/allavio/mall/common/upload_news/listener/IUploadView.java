/*
 * Declares the callbacks UploadPresenter drives: one when each file starts uploading, one after
 * each file ends (success or failure) with the running success count, and one for the final tally.
 */
package com.allavio.mall.common.upload_news.listener;

public interface IUploadView {
    //开始上传
    public void onStartUpload(String id, int position, int total);
    //上传完成
    public void onUploadSucceed(String id, String fileName, int uploadComplete, int total);
    //上传完成，返回上传结果
    public void onUploadComplete(int complete, int total);
}
