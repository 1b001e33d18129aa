package com.allavio.base.library.library.imageloader.interfase;

import android.graphics.drawable.Drawable;

/**
 * 图片下载监听
 */

public interface OnImageRequestListener<T> {
    /**
     * 资源请求成功
     * @param resource resource
     * @param path path
     */
    void onLoadSucceed(T resource, String path);

    /**
     * 资源请求失败
     * @param errorDrawable errorDrawable
     * @param path path
     */
    void onLoadFailed(Drawable errorDrawable, String path);
}
