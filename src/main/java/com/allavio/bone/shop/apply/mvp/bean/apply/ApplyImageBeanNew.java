/*
 * Wraps an UploadFileBean for one picture, with the upload category chosen from the privacy flag
 * at construction. Callers set an existing online URL or a new local path, attach a listener and
 * start the upload. The address to display switches from the local path to the uploaded URL once
 * the upload has succeeded.
 */
package com.allavio.bone.shop.apply.mvp.bean.apply;

import android.text.TextUtils;

import com.allavio.mall.common.network.HttpMediaRequset;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;

public class ApplyImageBeanNew {

    public final boolean isPrivacy;
    public final UploadFileBean fileBean;

    public ApplyImageBeanNew(boolean privacy) {
        this.isPrivacy = privacy;
        this.fileBean = new UploadFileBean();
        fileBean.setType("pic");
        if(isPrivacy){
            fileBean.setUpLoadType(HttpMediaRequset.UpLoadType.PRIVACY);
        }else{
            fileBean.setUpLoadType(HttpMediaRequset.UpLoadType.OTHER);
        }
    }

    public void initUrl(String url){
        // Null or empty URLs are skipped instead of being passed to initOnLineData.
        if(!TextUtils.isEmpty(url)){
            fileBean.initOnLineData(url);
        }
    }

    public void setNewPath(String path){
        fileBean.setNewPath(path);
    }

    public void reset(){
        fileBean.setNewFile(null);
    }

    public void setOnUploadListener(OnSingleFileUploadListener onUploadListener){
        fileBean.setOnSingleFileUploadListener(onUploadListener);
    }

    public void startUpload(){
        fileBean.startUpload();
    }

    public String getDiSplayAddress(){
        // Before a successful upload the local path is returned, so a picked image can be shown
        // while it uploads.
        if(fileBean.isUploadSucceed()){
            return fileBean.getUrl();
        }
        return fileBean.getPath();
    }

    public String getUrl(){
        return fileBean.getUrl();
    }

    public boolean isUpload(){
        return fileBean.isUploadSucceed();
    }

}
