package com.allavio.base.library.library.download;

import android.content.Context;

import java.util.HashMap;

/**
 * Holds the settings for one download, which DownLoadHelper.downLoad reads. The url and fileName
 * must be set, or the download returns -1.
 */
public class DownLoadBuilder {

    private String url;
    private String noticeTitle;
    private String noticeDescribe;//通知栏描述
    private String folderName;
    private String fileName;
    /**
     * Defaults are the public Downloads directory, mobile network allowed and media scanning
     * allowed.
     */
    private boolean isPublic = true;

    private String mimeType;//下载的Mime类型
    private boolean allowMobileNetwork = true;//是否允许移动网络
    private boolean allowMediaScan = true;//是否允许被媒体扫描

    /**
     * This stays null until the first addHeader call, so getRequestHeader can return null.
     */
    private HashMap<String, String> requestHeader;

    /**
     * 下载
     *
     * @param context 上下文
     */
    public long downLoad(Context context) {
        // Returns the DownloadManager id, or -1 when the download was not started.
        return DownLoadHelper.downLoad(context, this);
    }

    /**
     * 设置下载地址
     *
     * @param url url
     * @return this
     */
    public DownLoadBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * 设置通知标题
     *
     * @param noticeTitle 通知标题
     * @return this
     */
    public DownLoadBuilder setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
        return this;
    }

    /**
     * 设置通知描述
     *
     * @param noticeDescribe 通知描述
     * @return this
     */
    public DownLoadBuilder setNoticeDescribe(String noticeDescribe) {
        this.noticeDescribe = noticeDescribe;
        return this;
    }

    /**
     * 设置文件夹
     *
     * @param folderName 文件夹名称
     * @return this
     */
    public DownLoadBuilder setFolderName(String folderName) {
        this.folderName = folderName;
        return this;
    }

    /**
     * 设置文件名称
     *
     * @param fileName 文件名称
     * @return this
     */
    public DownLoadBuilder setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /**
     * 设置是否下载到public目录,如果是,则可添加被媒体扫描,否则不可被添加
     *
     * @param isPublic true为外部公共存储,false为包内存储
     * @return this
     */
    public DownLoadBuilder setPublic(boolean isPublic) {
        this.isPublic = isPublic;
        return this;
    }

    /**
     * 设置下载mime类型
     *
     * @param mimeType mime类型
     * @return this
     */
    public DownLoadBuilder setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    /**
     * 设置是否允许移动网络访问
     *
     * @param allowMobileNetwork true代表允许
     * @return this
     */
    public DownLoadBuilder setAllowMobileNetwork(boolean allowMobileNetwork) {
        this.allowMobileNetwork = allowMobileNetwork;
        return this;
    }

    /**
     * 设置是否允许被媒体扫描(相册)
     *
     * @param allowMediaScan true代表允许
     * @return this
     */
    public DownLoadBuilder setAllowMediaScan(boolean allowMediaScan) {
        this.allowMediaScan = allowMediaScan;
        return this;
    }

    /**
     * 添加请求头
     *
     * @param key   key
     * @param value value
     * @return this
     */
    public DownLoadBuilder addHeader(String key, String value) {
        if (requestHeader == null) {
            // The map is created lazily, only when a header is added.
            requestHeader = new HashMap<>(16);
        }
        // Adding the same key again replaces its earlier value.
        requestHeader.put(key, value);
        return this;
    }

    public String getUrl() {
        return url;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getNoticeDescribe() {
        return noticeDescribe;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isAllowMobileNetwork() {
        return allowMobileNetwork;
    }

    public boolean isAllowMediaScan() {
        return allowMediaScan;
    }

    /**
     * Returns the internal map itself, not a copy, so changes to it affect this builder.
     */
    public HashMap<String, String> getRequestHeader() {
        return requestHeader;
    }
}
