package com.allavio.mall.common.imagebrowser.bean;

import android.net.Uri;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * One item shown in the browser. getImageMode decides which of getUri, getPath or getUrl supplies
 * the image.
 */
public interface IImageBrowserBean {
    int IMAGE_MODE_URI = 1;
    int IMAGE_MODE_PATH = 2;
    int IMAGE_MODE_URL = 3;

    /**
     * Lint uses this source-only annotation to limit ImageMode ints to these three constants. It
     * has no effect at run time.
     */
    @IntDef(value = {IMAGE_MODE_URI,IMAGE_MODE_PATH,IMAGE_MODE_URL})
    @Retention(RetentionPolicy.SOURCE)
    @interface ImageMode{

    }

    /**
     * 获取Uri
     * @return Uri
     */
    Uri getUri();
    /**
     * 获取本地路径
     * @return 本地路径
     */
    String getPath();
    /**
     * 获取加载图片的链接
     * @return url
     */
    String getUrl();
    /**
     * 是否是视频,true是视频,false不是视频
     * @return 是否播放视频
     */
    boolean isVideo();

    /**
     * 获取播放视频的地址
     * @return 视频链接
     */
    String getLink();

    /**
     * 获取加载图片的方式
     * @return the mode of load image
     */
    @ImageMode
    int getImageMode();

    /**
     * 设置是否选中,
     * 如果传入true表示选中,反之相反
     * @param check is check
     */
    void setCheck(boolean check);

    /**
     * 判断当前是否是选中状态
     * @return check status
     */
    boolean isChecked();

    /**
     * 设置当前加载图片的方式
     * @param imageMode mode
     */
    void setImageMode(@ImageMode int imageMode);

    /**
     * 为了接口更完全的复制，定义一个复制的方法
     * @return 复制出的对象
     */
    IImageBrowserBean copy();
}
