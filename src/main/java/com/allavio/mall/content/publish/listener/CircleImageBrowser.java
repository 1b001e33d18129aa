/*
 * Opens the shared image browser for the upload items in a list. go converts each item of type 1,
 * which must be an UploadFileBean, into an ImageBrowserBean. It uses the local path when there is
 * one and the URL only when the path is empty, then starts the browser at the given position.
 */
package com.allavio.mall.content.publish.listener;

import android.content.Context;
import android.text.TextUtils;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.imagebrowser.ImageBrowserHelper;
import com.allavio.mall.common.imagebrowser.bean.ImageBrowserBean;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;

import java.util.ArrayList;
import java.util.List;

public class CircleImageBrowser {
    private List<BaseBean> images;

    public CircleImageBrowser(List<BaseBean> images) {
        this.images = images;
    }

    public void setImages(List<BaseBean> images) {
        this.images = images;
    }

    public void go(Context mContext , int position){

        // A null or empty list opens nothing.
        if(images == null || images.isEmpty()){
            return;
        }
        ArrayList<ImageBrowserBean> imageList = new ArrayList<>();
        for(BaseBean bean : images){
            if(bean.getItemType() == 1){
                UploadFileBean uploadFile = (UploadFileBean) bean;
                ImageBrowserBean imageBrowserBean = new ImageBrowserBean();
                if(TextUtils.isEmpty(uploadFile.getPath())){
                    //网络图片
                    imageBrowserBean.setImageMode(ImageBrowserBean.IMAGE_MODE_URL);
                    imageBrowserBean.setUrl(uploadFile.getUrl());
                }else {
                    //本地图片
                    imageBrowserBean.setImageMode(ImageBrowserBean.IMAGE_MODE_PATH);
                    imageBrowserBean.setPath(uploadFile.getPath());
                }
                imageList.add(imageBrowserBean);
            }
        }
        // position is passed unchanged, while non-type-1 items were skipped; for example, with a
        // type-0 item first, the image at list index 1 is index 0 in imageList.
        ImageBrowserHelper.startImageBrowser(mContext, imageList, position);
    }
}
