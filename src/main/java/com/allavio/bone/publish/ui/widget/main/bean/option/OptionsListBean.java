/*
 * Plain holder of the publish screen's option switches, with defaults that leave every action
 * open. A new instance allows the album with up to 9 images of content type "all", and allows
 * editing links, bookings and tips. Each setter overwrites one field and each getter returns it,
 * with no checks or links between the fields.
 */
package com.allavio.bone.publish.ui.widget.main.bean.option;

/**
 * 动态的可操作信息
 */
public class OptionsListBean {
    //是否可以调起系统相册
    private boolean isAlbumEnable = true;
    //相册选择的最大图数量
    private int maxCount = 9;
    //相册选择的内容，默认全部
    private String articleType = "all";

    //是否可以编辑链接
    private boolean isLinkEnable = true;
    //是否可以编辑双向预约
    private boolean isBookingEnable = true;
    //是否可以编辑话题
    private boolean isTipEnable = true;

    public void setAlbumEnable(boolean albumEnable) {
        isAlbumEnable = albumEnable;
    }

    /**
     * Stored as given; no range is enforced, so zero or a negative value is kept unchanged.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public void setLinkEnable(boolean linkEnable) {
        isLinkEnable = linkEnable;
    }

    public void setBookingEnable(boolean bookingEnable) {
        isBookingEnable = bookingEnable;
    }

    public void setTipEnable(boolean tipEnable) {
        isTipEnable = tipEnable;
    }

    public boolean isAlbumEnable() {
        return isAlbumEnable;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getArticleType() {
        return articleType;
    }

    public boolean isLinkEnable() {
        return isLinkEnable;
    }

    public boolean isBookingEnable() {
        return isBookingEnable;
    }

    public boolean isTipEnable() {
        return isTipEnable;
    }
}
