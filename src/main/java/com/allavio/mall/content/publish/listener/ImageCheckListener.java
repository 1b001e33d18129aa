/*
 * Callback receiving the list of checked image entries after an avatar choice.
 */
package com.allavio.mall.content.publish.listener;

import com.allavio.mall.content.publish.mvp.bean.ImageCheckBean;

import java.util.ArrayList;

/**
 *
 * 更改头像 选择头像后回调
 */
public interface ImageCheckListener {
    void  checkImageCallBack(ArrayList<ImageCheckBean> list);
}
