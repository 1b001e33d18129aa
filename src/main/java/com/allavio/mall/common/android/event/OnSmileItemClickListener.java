/*
 * Callback for a tap on an emoji item, passing its text and url.
 */
package com.allavio.mall.common.android.event;

/**
 * 表情图片的点击
 */
public interface OnSmileItemClickListener {

    void onItemClick(String text, String url);

}
