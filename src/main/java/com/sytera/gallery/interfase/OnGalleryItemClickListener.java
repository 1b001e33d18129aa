/*
 * Callback passing the position, view and bean of a clicked album item to its listener.
 */
package com.sytera.gallery.interfase;

import android.view.View;

import com.sytera.gallery.bean.base.BaseGalleryBean;

/**
 * 点击相册Item的时候，传递数据
 *
 * @param <T> 泛型
 */
public interface OnGalleryItemClickListener<T extends BaseGalleryBean> {
    void clickGalleryItem(int position, View view, T bean);
}
