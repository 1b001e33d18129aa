/*
 * Callbacks from media list items, with separate methods for clicks on media, titles, select-all
 * checkboxes and the player control, plus long clicks, each passing position, view, the bean and
 * the edit or checked state.
 */
package com.sytera.gallery.interfase;

import android.view.View;

import com.sytera.gallery.bean.detail.GalleryDetailMediaBean;

/**
 * 点击内容的时候，传递数据的接口
 * 图片
 * 视频
 * 标题
 */
public interface OnMediaItemClickListener {

    /**
     * @param view  触发点击事件的对象
     * @param bean  实际被点击的bean对象
     * @param isEdit 当前是否是编辑模式
     */
    void clickMediaItem(int position, View view, GalleryDetailMediaBean bean, boolean isEdit);

    void clickTitleItem(int position, View view, GalleryDetailMediaBean bean, boolean isEdit);

    void clickSelectAll(int position, View view, GalleryDetailMediaBean bean, boolean check);

    void clickMediaPlayer(int position, View view, GalleryDetailMediaBean bean, boolean isEdit);


    boolean longClickMediaItem(int position, View view, GalleryDetailMediaBean bean);

}
