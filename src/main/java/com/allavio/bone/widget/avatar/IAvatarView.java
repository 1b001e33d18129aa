/*
 * Contract for avatar widgets that take a list of images and expose themselves as a View.
 */
package com.allavio.bone.widget.avatar;

import android.view.View;

import com.allavio.mall.common.android.bean.ImageBean;

import java.util.List;

public interface IAvatarView {
    /**
     * 绑定数据
     */
    void bindData(List<ImageBean> images);

    /**
     * 获取当前view
     */
    View getAvatar();
}
