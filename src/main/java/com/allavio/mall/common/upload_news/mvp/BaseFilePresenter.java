/*
 * Shared helpers for the upload presenters. They report a file's size in bytes or as readable
 * text, sort a file as image or video through MediaUtils, and pass an image-status list to every
 * bean in a list. Subclasses use the size and type helpers when they build their upload items.
 */
package com.allavio.mall.common.upload_news.mvp;

import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.util.util.file.MediaUtils;
import com.allavio.util.util.number.CalculationUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public abstract class BaseFilePresenter {
    protected final String TAG = "common";

    protected final void log(String msg){
    }
    /**
     * 获取文件大小，byte
     * @param file
     * @return
     */
    protected long getFileSize(File file){
        // A null or missing file counts as 0 bytes, which getFileSizeDisplay then shows as
        // unknown.
        if(file == null || !file.exists()){
            return 0;
        }
        return file.length();
    }

    /**
     * 获取文件大小，展示用
     * @param file
     * @return
     */
    protected String getFileSizeDisplay(File file){
        long fileSize = getFileSize(file);
        if(fileSize <= 0){
            return "<未知>";
        }
        // The "###.00" pattern always prints two decimals but drops a leading zero, so a 512-byte
        // file (0.5 KB) prints as ".50KB".
        DecimalFormat df = new DecimalFormat("###.00");
        //KB
        float f1 = CalculationUtils.divide(fileSize, 1024.0F, 2);
        //小于1M
        if(f1 < 1024){
            return df.format(f1)+"KB";
        }
        float f2 = CalculationUtils.divide(f1, 1024.0F, 2);
        return df.format(f2)+"M";
    }

    /**
     * 是否图片
     * @param file
     * @return
     */
    protected boolean isPicture(File file){
        return MediaUtils.isImage(file);
    }

    /**
     * 视频
     * @param file
     * @return
     */
    protected boolean isVideo(File file){
        return MediaUtils.isVideo(file);
    }

    /**
     * 图片状态检测
     * @param imageStatus 图片集合
     * @param beans 上传对象集合
     * @param <B>
     */
    public static <B extends UploadFileBean> void checkImageStatus(List<String> imageStatus, List<B> beans){
        // Any null or empty list returns early, so no bean is touched.
        if(imageStatus == null || imageStatus.isEmpty() || beans == null || beans.isEmpty()){
            return;
        }
        for (B bean : beans) {
            bean.checkImage(imageStatus);
        }
    }
}
