/*
 * Click handler that opens a photo viewer for one image. On click it copies the image URL into an
 * image-browser bean with image mode 3, then starts the photo activity and passes on whether the
 * viewer is the owner.
 */
package com.allavio.mall.personal.personal.support;

import android.view.View;

import com.allavio.mall.common.imagebrowser.bean.ImageBrowserBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.personal.app.activity.ViewPhotoActivity;

/**
 * 查看大图事件支持
 */
public class ViewPhotoSupport implements View.OnClickListener {
    private ImageBean imageBean;
    private boolean isSelf = false;
    public ViewPhotoSupport(ImageBean imageBean, boolean isSelf) {
        this.imageBean = imageBean;
        this.isSelf = isSelf;
    }
    @Override
    public void onClick(View view) {
        // A listener built with a null image does nothing when clicked.
        if(imageBean==null){
            return;
        }
        ImageBrowserBean imageBrowserBean = new ImageBrowserBean();
        imageBrowserBean.setUrl(imageBean.getUrl());
        imageBrowserBean.setImageMode(3);
        ViewPhotoActivity.startViewPhoto(view.getContext(), imageBrowserBean,isSelf);
    }
}
