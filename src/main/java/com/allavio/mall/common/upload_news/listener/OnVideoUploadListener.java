/*
 * Groups two callback interfaces for a VideoBean's two stages. The first covers authentication:
 * started and succeeded. The second tracks the upload of that video through the Alibaba Cloud VOD
 * SDK, reporting each event with the SDK's UploadFileInfo.
 */
package com.allavio.mall.common.upload_news.listener;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.allavio.mall.common.upload_news.bean.VideoBean;

public interface OnVideoUploadListener {
    /**
     * 视频认证信息监听
     */
    public interface OnVideoAuthListener {
        //视频发起认证
        public void onVideoAuthComplete(VideoBean videoBean);
        //视频认证成功
        public void onVideoAuthSucceed(VideoBean videoBean);
    }

    /**
     * 单个上传视频至阿里云监听
     */
    public interface OnVideoUpload2AliYunListener {
        public void onVideoUploadStart(VideoBean videoBean, UploadFileInfo uploadFileInfo);
        public void onVideoUploadProgress(VideoBean videoBean, UploadFileInfo uploadFileInfo, long total, long current);
        /**
         * The error code arrives here as a String, unlike the int code in the single-file
         * listener.
         */
        public void onVideoUploadFailed(VideoBean videoBean, UploadFileInfo uploadFileInfo, String errorCode, String errorMsg);
        public void onVideoUploadSucceed(VideoBean videoBean, UploadFileInfo uploadFileInfo);
    }
}
