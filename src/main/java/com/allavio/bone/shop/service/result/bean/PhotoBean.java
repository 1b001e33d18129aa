/*
 * Describes one photo by its display, original and circle URLs, plus its circle size. It also
 * prepares a DownloadBean that copies the original into the public DCIM directory. Parsing fills
 * the URL fields first and then derives the save path from the original photo's name. The adapter
 * can therefore show and download the photo without further setup.
 */
package com.allavio.bone.shop.service.result.bean;

import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.base.library.library.net.bean.DownloadBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.util.util.file.FileUtils;

import java.io.File;

public class PhotoBean extends BaseBean {
    private String showPhoto;
    private String originalPhoto;
    private String circlePhoto;
    private String circlePhotoSize;
    private DownloadBean downloadBean;

    public PhotoBean() {
    }

    public PhotoBean(JSONObject object) {
        parse(object);
    }

    public void parse(JSONObject object) {
        if (object == null) {
            return;
        }
        setShowPhoto(object.getString("show_photo"));
        setOriginalPhoto(object.getString("original_photo"));
        setCirclePhoto(object.getString("circle_photo"));
        setCirclePhotoSize(object.getString("circle_photo_size"));
        // Resolves the directory through the main activity held by AppManager, so parsing needs
        // that activity to be in place.
        File file = FileUtils.getPublicFileDir(AppManager.newInstance().getMainActivity(), Environment.DIRECTORY_DCIM);
        String filePath = getOriginalPhoto();
        // The file name is whatever follows the last slash, so a/b/c.jpg is saved as c.jpg inside
        // the DCIM directory. With no slash the index is -1 and the whole string is kept.
        // original_photo must be present, because the split runs on every parse.
        int lastByteIndex = filePath.lastIndexOf("/");
        String fileName = getOriginalPhoto().substring(lastByteIndex + 1);
        String savePath = String.format("%s/%s", file.getAbsolutePath(), fileName);
        setDownloadBean(new DownloadBean(getOriginalPhoto(), savePath));
    }

    public String getShowPhoto() {
        return showPhoto;
    }

    public void setShowPhoto(String showPhoto) {
        this.showPhoto = showPhoto;
    }

    public String getOriginalPhoto() {
        return originalPhoto;
    }

    public void setOriginalPhoto(String originalPhoto) {
        this.originalPhoto = originalPhoto;
    }

    public String getCirclePhoto() {
        return circlePhoto;
    }

    public void setCirclePhoto(String circlePhoto) {
        this.circlePhoto = circlePhoto;
    }

    public DownloadBean getDownloadBean() {
        return downloadBean;
    }

    public void setDownloadBean(DownloadBean downloadBean) {
        this.downloadBean = downloadBean;
    }

    public String getCirclePhotoSize() {
        return circlePhotoSize;
    }

    public void setCirclePhotoSize(String circlePhotoSize) {
        this.circlePhotoSize = circlePhotoSize;
    }
}
