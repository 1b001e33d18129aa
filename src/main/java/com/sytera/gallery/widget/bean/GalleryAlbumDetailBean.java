/*
 * Holds an album's current photo count and its maximum capacity, read from "photo_num" and
 * "max_photo_num". Both values are kept as strings, so callers must convert them themselves.
 */
package com.sytera.gallery.widget.bean;

import com.alibaba.fastjson.JSONObject;

public class GalleryAlbumDetailBean{

    private String photoNum;
    private String maxPhotoNum;

    public GalleryAlbumDetailBean() {

    }

    public GalleryAlbumDetailBean(JSONObject jsonObject) {
        // Same as calling parse on a fresh instance; a null argument makes parse throw.
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject){
        // getString returns null for a missing key, so either field can be null after parsing.
        setPhotoNum(jsonObject.getString("photo_num"));
        setMaxPhotoNum(jsonObject.getString("max_photo_num"));
    }

    /**
     * 设置照片数量
     * @param photoNum  照片数量
     */
    public void setPhotoNum(String photoNum) {
        this.photoNum = photoNum;
    }

    /**
     * 设置相册最多容纳照片数量
     * @param maxPhotoNum   照片数量
     */
    public void setMaxPhotoNum(String maxPhotoNum) {
        this.maxPhotoNum = maxPhotoNum;
    }

    /**
     * 获取照片数量
     * @return  照片数量
     */
    public String getPhotoNum() {
        return photoNum;
    }

    /**
     * 获取相册最大容纳照片数
     * @return  照片数量
     */
    public String getMaxPhotoNum() {
        return maxPhotoNum;
    }
}
