/*
 * Describes one photo slot of an album month, parsed from JSON (picture URL, pet name, age, upload
 * flag), and owns an UploadFileBean for sending a new picture. Call order: build or parse to
 * create the upload bean, setUploadPath with a local file, then startUpload with a listener. The
 * upload bean is configured as a "pic" upload of type OTHER.
 */
package com.allavio.pet.life.cp.bean.albumdetail;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.network.HttpMediaRequset;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;

/**
 * 相册中获取到的月份图片信息
 */
public class AlbumMonthImageBean {

    public AlbumMonthImageBean(){
        initUploadBean();
    }
    /**
     * With a null object parse returns before initUploadBean, so this instance has no upload bean.
     */
    public AlbumMonthImageBean(JSONObject object){
        parse(object);
    }

    /**
     * 图片的地址
     */
    private String pic;
    /**
     * 宠物的名称信息
     */
    private String petName;

    /**
     * 图片信息
     */
    private ImageBean picImageBean;
    /**
     * 年龄
     */
    private String age;
    /**
     * 是否已经上传
     */
    private boolean isUpload;


    private UploadFileBean uploadFileBean;


    public void parse(JSONObject object){
        if(object == null){
            return ;
        }
        // Each parse replaces the upload bean, dropping any path or listener set on the previous
        // one.
        initUploadBean();
        setPetName(object.getString("pet_name"));
        setPic(object.getString("pic"));
        setAge(object.getString("age"));
        // A missing or null "is_upload" is read as false.
        setUpload(object.getBooleanValue("is_upload"));

        // picImageBean is a snapshot of pic at parse time; a later setPic does not update its URL.
        ImageBean imageBean = new ImageBean();
        imageBean.setUrl(getPic());
        setPicImageBean(imageBean);
    }

    private void initUploadBean(){
        uploadFileBean = new UploadFileBean();
        uploadFileBean.setType("pic");
        uploadFileBean.setUpLoadType(HttpMediaRequset.UpLoadType.OTHER);
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPetName() {
        return petName;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public ImageBean getPicImageBean() {
        return picImageBean;
    }

    public void setPicImageBean(ImageBean picImageBean) {
        this.picImageBean = picImageBean;
    }

    public void setUploadPath(String path){
        // Empty or null paths are ignored, keeping any path set earlier.
        if (TextUtils.isEmpty(path)){
            return;
        }
        uploadFileBean.setNewPath(path);
    }

    public void startUpload(OnSingleFileUploadListener listener){
        // The listener is attached first so it is already registered when startUpload runs.
        uploadFileBean.setOnSingleFileUploadListener(listener);
        uploadFileBean.startUpload();
    }

    public UploadFileBean getUploadFileBean() {
        return uploadFileBean;
    }
}
