package com.sytera.gallery.interfase;

import android.view.View;

import com.sytera.gallery.bean.base.BaseGalleryBean;

/**
 * Implemented by the photo list fragment so the presenter can update its title, album data, edit
 * state and deletions.
 */
public interface IPhotoListFragment {
    /**
     * 设置Fragment的标题
     *
     * @param title 标题文本
     */
    void setTitle(CharSequence title);

    /**
     * 绑定相册数据
     */
    void bindGalleryMessage(BaseGalleryBean mBaseGalleryBean);

    /**
     * 删除成功
     *
     * @param gallery_id 删除的相册id
     */
    void deleteGallerySucceed(String gallery_id);

    /**
     * 显示或者隐藏编辑状态
     *
     * @param isEditStatus
     */
    void showEditStatus(boolean isEditStatus);
    /**
     * 上传照片
     * @param view
     */
    void onClickUploadView(View view);
}
