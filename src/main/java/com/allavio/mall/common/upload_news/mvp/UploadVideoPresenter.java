/*
 * Handles one video at a time: it holds a VideoBean, asks it to request upload authentication, and
 * reacts when that succeeds. addVideo replaces the held bean and registers this presenter as its
 * auth listener. startAuth then sets the bean's uploadAfterAuth flag and starts the auth request.
 * When the bean reports success, the view is told, and the upload is started from here depending
 * on that flag.
 */
package com.allavio.mall.common.upload_news.mvp;

import android.text.TextUtils;

import com.allavio.mall.common.upload_news.bean.VideoBean;
import com.allavio.mall.common.upload_news.listener.IUploadVideoView;
import com.allavio.mall.common.upload_news.listener.OnVideoUploadListener;

import java.io.File;

public class UploadVideoPresenter extends BaseFilePresenter implements OnVideoUploadListener.OnVideoAuthListener {
    protected VideoBean videoBean;
    private IUploadVideoView uploadVideoView;

    /**
     * Failing at construction means the callbacks can use the view with no null check.
     */
    public UploadVideoPresenter(IUploadVideoView uploadVideoView){
        this.uploadVideoView = uploadVideoView;
        if(this.uploadVideoView == null){
            throw new NullPointerException("必须绑定IUploadVideoView！");
        }
    }

    /**
     * 添加视频
     * @param videoPath
     */
    public void addVideo(String videoPath){
        addVideo(videoPath, null);
    }
    /**
     * An empty path or missing file returns early and keeps any earlier video. The upload listener
     * may be null, as the one-argument form passes.
     */
    public void addVideo(String videoPath, OnVideoUploadListener.OnVideoUpload2AliYunListener onVideoUpload2AliYunListener){
        if(TextUtils.isEmpty(videoPath)){
            return;
        }
        File videoFile = new File(videoPath);
        if(!videoFile.exists()){
            return;
        }

        this.videoBean = new VideoBean(videoPath);
        this.videoBean.setOnVideoAuthListener(this);
        this.videoBean.setOnUpload2AliYunListener(onVideoUpload2AliYunListener);
    }

    //开始发起视频认证
    public void startAuth(boolean uploadAfterAuth){
        // Does nothing until a video has been added.
        if(this.videoBean != null){
            this.videoBean.uploadAfterAuth = uploadAfterAuth;
            this.videoBean.httpRequestVideoAuth();
        }
    }

    @Override
    public void onVideoAuthComplete(VideoBean videoBean) {
    }

    @Override
    public void onVideoAuthSucceed(VideoBean videoBean) {
        this.uploadVideoView.onVideoAuthSucceed(videoBean);
        // The upload is started here only when uploadAfterAuth is false.
        if(videoBean != null && !videoBean.uploadAfterAuth){
            videoBean.httpUploadToAliYun();
        }
    }

    public String getVideoPath(){
        // Gives an empty string when no video has been added.
        return videoBean == null ? "" : videoBean.getVideoPath();
    }
}
