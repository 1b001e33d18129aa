/*
 * A row of the grouped detail list: either a date title (view type 0, made by the String
 * constructor) or a media item (view type 1). checkVideoNull can switch a video with no thumbnail
 * to an entry from VideoCacheHelper. It must run before generateImageBrowserBean, or the browser
 * receives a URL instead of a path.
 */
package com.sytera.gallery.bean.detail;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.sytera.gallery.bean.base.BaseMediaBean;
import com.sytera.gallery.common.VideoCacheHelper;
import com.allavio.mall.common.imagebrowser.bean.ImageBrowserBean;
import com.allavio.mall.common.upload_news.bean.VideoBean;

/**
 * 分组模式下的媒体数据
 */
public class GalleryDetailMediaBean extends BaseMediaBean {
    // 分组标题的日期
    private String date;
    /**
     * Starts true; only checkVideoNull sets it to false, when a cached entry is found.
     */
    private boolean isOnLine = true;

    // 当分组后有此属性：用于控制是否本组的所有数据均被选择
    private boolean isCheckAll = false;

    public GalleryDetailMediaBean() {
        super(1);
        isOnLine = true;
    }

    public GalleryDetailMediaBean(final String date) {
        super(0);
        setDate(date);
        isOnLine = true;
    }

    /**
     * Acts only on a video with an empty pic and a non-empty video_id. If VideoCacheHelper returns
     * an entry for that id, the entry's video path becomes pic, and also link when link is empty.
     */
    public void checkVideoNull(){
        if(super.isVideo() && TextUtils.isEmpty(getPic()) && !TextUtils.isEmpty(getVideo_id())){
            final String videoItem = VideoCacheHelper.getVideoById(getVideo_id());
            if(!TextUtils.isEmpty(videoItem)){
                isOnLine = false;
                final VideoBean videoBean = new VideoBean();
                videoBean.parseByCache(JSON.parseObject(videoItem));
                super.setPic(videoBean.getVideoPath());
                if(TextUtils.isEmpty(getLink())){
                    super.setLink(videoBean.getVideoPath());
                }
            }
        }
    }

    /**
     * Title rows give null. Online items pass pic as a URL with mode 3; offline ones pass it as a
     * path with mode 2.
     */
    public ImageBrowserBean generateImageBrowserBean(){
        if(viewType == 1){
            final ImageBrowserBean bean = new ImageBrowserBean();
            if(isOnLine()){
                bean.setImageMode(3);
                bean.setUrl(getPic());
            }else{
                bean.setImageMode(2);
                bean.setPath(getPic());
            }

            bean.setVideo(super.isVideo());
            bean.setLink(super.getLink());
            return bean;
        }
        return null;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCheckAll(boolean checkAll) {
        isCheckAll = checkAll;
    }

    public boolean isTitleBean(){
        return viewType == 0;
    }

    public boolean isMediaBean(){
        return viewType == 1;
    }

    public String getDate() {
        return date;
    }

    public boolean isOnLine() {
        return isOnLine;
    }

    public boolean isCheckAll() {
        return isCheckAll;
    }
}
