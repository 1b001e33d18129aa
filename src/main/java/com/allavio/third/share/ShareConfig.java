package com.allavio.third.share;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分享配置
 */
public class ShareConfig {
    /**
     * 分享类型
     */
    @IntDef({SHARE_TEXT, SHARE_IMAGE, SHARE_MUSIC, SHARE_VIDEO, SHARE_WEB})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SHARE_TYPE {
    }

    /**
     * 文本
     */
    public static final int SHARE_TEXT = 0;

    /**
     * 图片
     */
    public static final int SHARE_IMAGE = 1;

    /**
     * 音乐
     */
    public static final int SHARE_MUSIC = 2;

    /**
     * 视频
     */
    public static final int SHARE_VIDEO = 3;

    /**
     * 网页
     */
    public static final int SHARE_WEB = 4;

    /**
     * 分享目标
     */
    @IntDef({TARGET_WX, TARGET_WX_CIRCLE, TARGET_WX_COLLECT, TARGET_WX_MINI_PROGRAM,
            TARGET_QQ, TARGET_QZONE,
            TARGET_WEIBO, COPY_URL, PASSWORD, POSTER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SHARE_TARGET {
    }

    /**
     * 微信
     */
    public static final int TARGET_WX = 100;

    /**
     * 微信朋友圈
     */
    public static final int TARGET_WX_CIRCLE = 101;

    /**
     * 微信收藏
     */
    public static final int TARGET_WX_COLLECT = 102;

    /**
     * 微信小程序
     */
    public static final int TARGET_WX_MINI_PROGRAM = 103;

    /**
     * QQ
     */
    public static final int TARGET_QQ = 200;

    /**
     * QQ空间
     */
    public static final int TARGET_QZONE = 201;

    /**
     * 微博
     */
    public static final int TARGET_WEIBO = 300;

    /**
     * 复制链接
     */
    public static final int COPY_URL = 1000;

    /**
     * 口令
     */
    public static final int PASSWORD = 400;

    /**
     * 海报
     */
    public static final int POSTER = 500;
}
