/*
 * Opens the shared image browser for a list of picked images, skipping local-resource entries.
 */
package com.allavio.pet.life.publish.app.listener;

import android.content.Context;

import com.allavio.mall.common.imagebrowser.ImageBrowserHelper;
import com.allavio.mall.common.imagebrowser.bean.ImageBrowserBean;
import com.allavio.mall.common.upload.EntityChooseImage;

import java.util.ArrayList;
import java.util.List;

public class CircleImageBrowser {
    private List<EntityChooseImage> images;

    public CircleImageBrowser(List<EntityChooseImage> images) {
        this.images = images;
    }

    /**
     * Replaces the list that later go calls read.
     */
    public void setImages(List<EntityChooseImage> images) {
        this.images = images;
    }

    public void go(Context context,int position){
        // A null or empty list opens nothing; otherwise remote entries are passed in list order,
        // each in image mode 2 with its full path rather than its thumbnail.
        if (images != null && !images.isEmpty()){
            ArrayList<ImageBrowserBean> beans =new ArrayList<>();
            for (EntityChooseImage image : images) {
                if (!image.isLocalResource()){
                    ImageBrowserBean bean =new ImageBrowserBean();
                    bean.setImageMode(2);
                    bean.setPath(image.getPath());
                    beans.add(bean);
                }
            }
            ImageBrowserHelper.startImageBrowser(context,beans,position);
        }
    }
}
