/*
 * Plain holder for one share request: the text and link fields, an optional local image path and
 * the thumbnail source. Every setter stores what it is given. Nothing here checks that shareType
 * or iconType holds an accepted value, or that the field their value points to is set.
 */
package com.allavio.pay.bean;

/**
 * 微信分享内容：shareType取ShareConfig的SHARE_TEXT..SHARE_WEB；
 * 缩略图来源由iconType决定："url"、"path"用icon，"res"用iconRes
 */
public class ShareBean {
    private int shareType;
    private String title;
    /**
     * Stored separately from title; nothing in this class ties the two together.
     */
    private String dialogTitle;
    private String desc;
    private String url;
    private String imagePath;
    private String iconType;
    private String icon;
    /**
     * Defaults to 0, which is never a valid Android resource id, so 0 means no resource was set.
     */
    private int iconRes;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
