package com.allavio.mall.common.imagebrowser.interfase;

import android.view.View;

/**
 * 图片显示时候的点击事件监听
 */
public interface OnImageClickListener {
    /**
     * 当图片单击事件触发，会回调该方法
     * @param view view
     * @param position
     */
    void onClickImageView(View view, int position);

    /**
     * 当图片双击事件触发，回调该方法
     * @param view v
     * @param position p
     */
    void onDoubleClickImageView(View view, int position);
}
