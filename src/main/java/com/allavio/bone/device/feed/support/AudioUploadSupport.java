/*
 * Uploads one local audio file and relays its progress, success and failure to a listener the
 * caller supplies. The constructor builds the upload descriptor only for an existing file and
 * registers this object as its listener. start() then begins the upload, and each callback is
 * forwarded to the caller's listener if one is set, so set the listener before start() or events
 * are dropped.
 */
package com.allavio.bone.device.feed.support;

import android.text.TextUtils;

import com.allavio.mall.common.network.HttpMediaRequset;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;

import java.io.File;

/**
 * 处理语音上传的通用类
 */
public class AudioUploadSupport implements OnSingleFileUploadListener {
    private UploadFileBean fileBean;
    private OnSingleFileUploadListener onSingleFileUploadListener;

    public AudioUploadSupport(String path) {
        // An empty path or a missing file leaves fileBean null, so start() later does nothing and
        // no callback ever fires.
        if(TextUtils.isEmpty(path)){
            return;
        }
        File file = new File(path);
        if(!file.exists()){
            return;
        }
        this.fileBean = new UploadFileBean(file,"audio");


        // Every upload is tagged with the mp3 suffix and the AUDIO upload type, whatever the
        // file's actual extension.
        fileBean.setFileSuffix("mp3");
        fileBean.setUpLoadType(HttpMediaRequset.UpLoadType.AUDIO);
        fileBean.setOnSingleFileUploadListener(this);
    }

    /**
     * 设置单个文件发生改变时候的相关逻辑
     * @param listener 文件上传时候的监听回调
     */
    public void setOnSingleFileUploadListener(OnSingleFileUploadListener listener){
        this.onSingleFileUploadListener = listener;
    }

    public void start(){
        if(null == fileBean){
            return;
        }
        fileBean.startUpload();
    }

    @Override
    public void onSingleProgress(String fileId, String filePath, long currentBytes, long totalBytes, float per) {
        if(null != onSingleFileUploadListener){
            onSingleFileUploadListener.onSingleProgress(fileId,filePath,currentBytes,totalBytes,per);
        }
    }

    @Override
    public void onSingleSucceed(String fileId, String filePath, String fileNetAddress, String resultData) {
        if(null != onSingleFileUploadListener){
            onSingleFileUploadListener.onSingleSucceed(fileId,filePath,fileNetAddress,resultData);
        }
    }

    @Override
    public void onSingleFailed(String fileId, String filePath, int errorCode, String errorMessage) {
        if(null != onSingleFileUploadListener){
            onSingleFileUploadListener.onSingleFailed(fileId,filePath,errorCode,errorMessage);
        }
    }
}
