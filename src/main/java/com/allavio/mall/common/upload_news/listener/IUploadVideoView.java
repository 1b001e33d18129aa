/*
 * Declares the callback a view implements to be told that a video's authentication has succeeded.
 */
package com.allavio.mall.common.upload_news.listener;

import com.allavio.mall.common.upload_news.bean.VideoBean;

public interface IUploadVideoView {
    //视频认证完成
    public void onVideoAuthSucceed(VideoBean videoBean);
}
