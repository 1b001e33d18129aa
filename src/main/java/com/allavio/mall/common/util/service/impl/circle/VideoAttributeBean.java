/*
 * Holds the attributes of a local video being prepared for upload: its path, file name, size and
 * pixel dimensions, plus the VOD id, upload address and auth supplied later through setters.
 * setVideoPath is the one step that fills name, size, width and height from the path. The other
 * setters only store values. Width and height have no setters, so only setVideoPath fills them.
 */
package com.allavio.mall.common.util.service.impl.circle;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.allavio.util.util.file.FileSizeUtils;

public class VideoAttributeBean {

    /**
     * 获取视频路径使用
     */
    public static final String VIDEO_PATH_KEY = "video-file-path";

    /**
     * 视频保存地址
     */
    public String mVideoPath;

    /**
     * 视频上传另外一个接口 vodVideoId
     */
    public String mVideoId = "";

    /**
     * 视频的名称（根据视频地址获取）
     */
    public String mVideoFileName = "";

    /**
     * 视频文件大小
     */
    public int mVideoFileSize;

    /**
     * 视频上传地址
     */
    public String mVideoUploadAddress;

    /**
     * 视频上传认证
     */
    public String mVideoUploadAuth;

    /**
     * 视频的宽度
     */
    public int mVideoWidth;

    /**
     * 视频的高度
     */
    public int mVideoHeight;

    public void setVideoPath(String videoPath) {
        if (!TextUtils.isEmpty(videoPath)) {
            mVideoPath = videoPath;
            // Keeps the text after the last '/', so "/sdcard/DCIM/a.mp4" gives "a.mp4". With no
            // '/', lastIndexOf returns -1 and the whole path is kept.
            mVideoFileName = mVideoPath.substring(mVideoPath.lastIndexOf("/") + 1);
            // The byte size from FileSizeUtils is converted with type 1, and the cast to int drops
            // any fraction.
            mVideoFileSize = (int) FileSizeUtils.formatFileSize2Type(FileSizeUtils.getSize(mVideoPath), 1);

            getVideoWidthAndHeight();
        } else {
            // A null or empty path is stored as given, and name, size and dimensions keep their
            // previous values.
            mVideoPath = videoPath;
        }
    }

    public void setVideoId(String videoId) {
        mVideoId = videoId;
    }

    public void setVideoFileName(String videoFileName) {
        mVideoFileName = videoFileName;
    }

    public void setVideoFileSize(int videoFileSize) {
        mVideoFileSize = videoFileSize;
    }

    public void setVideoUploadAddress(String videoUploadAddress) {
        mVideoUploadAddress = videoUploadAddress;
    }

    public void setVideoUploadAuth(String videoUploadAuth) {
        mVideoUploadAuth = videoUploadAuth;
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    public String getVideoId() {
        return mVideoId;
    }

    public String getVideoFileName() {
        return mVideoFileName;
    }

    public int getVideoFileSize() {
        return mVideoFileSize;
    }

    public String getVideoUploadAddress() {
        return mVideoUploadAddress;
    }

    public String gemVideoUploadAuth() {
        return mVideoUploadAuth;
    }

    /**
     * 获取视频的宽高
     */
    private void getVideoWidthAndHeight() {
        // If either metadata key is missing, parseInt throws and the catch leaves the dimension
        // not yet assigned unchanged. A new bean keeps 0 in that case.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (!TextUtils.isEmpty(mVideoPath)) {
                mmr.setDataSource(mVideoPath);
                String stringWidth = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String stringHeight = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                mVideoWidth = Integer.parseInt(stringWidth);
                mVideoHeight = Integer.parseInt(stringHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs in finally so the retriever is released even when setDataSource or parsing
                // fails. Its own exception is caught so it cannot escape this method.
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
