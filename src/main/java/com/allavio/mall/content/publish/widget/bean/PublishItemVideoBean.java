/*
 * Tracks a video picked for a post: the local path while editing and the id returned after upload.
 * The item starts hidden, its paramName is "video", and the request sends videoId under
 * "video_id". "images" and "topic_and_at" are listed as linked parameter names. isVideoData is
 * true only while a path is set, and isPost then also requires the item to be shown; otherwise the
 * parent decides.
 */
package com.allavio.mall.content.publish.widget.bean;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 发布视频Item对应的实体
 */


public class PublishItemVideoBean extends BasePublishItemBean {

    //本地视频
    private String videoPath;
    //上传视频后返回的ID
    private String videoId;

    //需要联动处理的参数名称
    private ArrayList<String> linkageItemParamNames;

    public PublishItemVideoBean(){
        setItemType(103);
        setShow(false);
        setParamName("video");
        setRequestParamName("video_id");

        linkageItemParamNames = new ArrayList<>();
        linkageItemParamNames.add("images");
        linkageItemParamNames.add("topic_and_at");
    }

    @Override
    public boolean isVideoData() {
        return !TextUtils.isEmpty(videoPath);
    }

    @Override
    public Object getRequestParamValue() {
        return videoId;
    }

    @Override
    public boolean isPost() {
        if(isVideoData() && isShow()){
            return true;
        }
        return super.isPost();
    }

    /**
     * Clears both the path and the id, after which isVideoData returns false.
     */
    public void clearData(){
        setVideoPath(null);
        setVideoId(null);
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public ArrayList<String> getLinkageItemParamNames() {
        return linkageItemParamNames;
    }

    public void setLinkageItemParamNames(ArrayList<String> linkageItemParamNames) {
        this.linkageItemParamNames = linkageItemParamNames;
    }

    @Override
    public String getParamValue() {
        return videoPath;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
