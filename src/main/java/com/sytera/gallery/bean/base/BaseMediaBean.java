/*
 * Holds the fields shared by each photo or video entry as plain strings. All of them start as "",
 * so the getters return empty text rather than null until a setter is given null. The int
 * constructor passes a view type up to BaseBean. GalleryDetailMediaBean uses 0 for a group title
 * row and 1 for a media row.
 */
package com.sytera.gallery.bean.base;

import com.allavio.mall.common.android.BaseBean;

/**
 * MediaBean的基本类型
 */
public class BaseMediaBean extends BaseBean {
    // 媒体ID
    private String id = "";
    // 所属相册ID
    private String album_id = "";
    // 所属用户ID
    private String uid = "";
    // 媒体类型
    private String type = "";
    // 媒体文件的ID
    private String aid = "";
    // 媒体文件链接，可以是图片或视频
    private String link = "";
    //视频ID
    private String video_id = "";
    // 权重
    private String weight = "";
    // 隐私等级
    private String privacy = "";
    // 缩略图
    private String pic = "";
    // 创建时间
    private String ymd = "";

    /**
     * Leaves the view type to BaseBean's no-argument constructor.
     */
    public BaseMediaBean() {
    }

    public BaseMediaBean(int viewType) {
        super(viewType);
    }
    public void setAlbum_id(String album_id ) {
        this.album_id  = album_id ;
    }

    public void setId(String id) {
        this.id  = id;
    }
    public void setUid(String uid) {
        this.uid  = uid;
    }
    public void setType(String type) {
        this.type  = type;
    }

    public void setAid(String aid) {
        this.aid  = aid;
    }

    public void setLink(String link) {
        this.link  = link;
    }

    public void setVideo_id(String video_id) {
        this.video_id  = video_id;
    }

    public void setWeight(String weight) {
        this.weight  = weight;
    }

    public void setPrivacy(String privacy) {
        this.privacy  = privacy;
    }

    /**
     * GalleryDetailMediaBean.checkVideoNull may overwrite this with a video path taken from
     * VideoCacheHelper.
     */
    public void setPic(String pic) {
        this.pic  = pic;
    }

    public void setYmd(String ymd) {
        this.ymd  = ymd;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }
    public String getType() {
        return type;
    }
    public String getAid() {
        return aid;
    }

    public String getLink() {
        return link;
    }

    public String getWeight() {
        return weight;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getPic() {
        return pic;
    }

    public String getYmd() {
        return ymd;
    }

    /**
     * Only the exact type string "video" counts; the default "", null or any other value gives
     * false.
     */
    public boolean isVideo(){
        return "video".equals(type);
    }
}
