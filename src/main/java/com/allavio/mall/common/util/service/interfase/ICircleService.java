package com.allavio.mall.common.util.service.interfase;

import android.content.Context;

/**
 * goPublish has two overloads: the short one takes only the video link, the long one adds a title
 * and type. uploadVideo also needs the user id.
 */
public interface ICircleService {
    /**
     * 获取视频播放地址（小场景use）
     * @param activity
     * @param videoLink
     * @return
     */
    String getVideoPath(Context activity, String videoLink);

    /**
     * 小场景挖骨头：发布视频
     * @param activity
     * @param videoLink
     */
    void goPublish(Context activity, String videoLink);
    /**
     * 小场景挖骨头：发布视频
     * @param activity
     * @param videoLink
     */
    void goPublish(Context activity, String title, String videoLink, String type);

    /**
     * 上传视频
     * @param videoLink
     * @param ttfCode
     */
    void uploadVideo(String videoLink, String userId, String ttfCode);
}
