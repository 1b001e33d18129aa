/*
 * Callbacks for opening the album with selection limits, or for videos only.
 */
package com.allavio.mall.content.publish.listener;

/**
 *
 * 打开相册监听
 */
public interface OpenAlbumListener {
    void openAlbum(String  mediaType, int maxSelection, boolean isMultiple, boolean needVideo);
    void openAlbumOnlySelectVideo();

}
