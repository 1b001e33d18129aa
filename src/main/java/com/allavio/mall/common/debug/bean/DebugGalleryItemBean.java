/*
 * Describes one debug gallery entry by its path, with a video flag that stays false unless the
 * two-argument constructor sets it.
 */
package com.allavio.mall.common.debug.bean;

/**
 * @ 调试相册的Item数据
 */
public class DebugGalleryItemBean {
    public String path;
    public boolean isVideo = false;

    public DebugGalleryItemBean(String path){
        this.path = path;
    }
    public DebugGalleryItemBean(String path, boolean isVideo){
        this.path = path;
        this.isVideo = isVideo;
    }
}
