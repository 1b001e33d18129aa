/*
 * Click listener that turns a list of image beans into their URLs and opens the image browser at a
 * chosen position. The single-bean constructor wraps one image at position 0.
 */
package com.allavio.mall.common.target.support;

import android.view.View;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.imagebrowser.ImageBrowserHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击查看大图
 */
public class OnclickImageListener implements View.OnClickListener {

    private List<ImageBean> imageBeans;
    private int position;

    public OnclickImageListener(ImageBean bean) {
        imageBeans = new ArrayList<>();
        imageBeans.add(bean);
        this.position = 0;
    }

    /**
     * The list is stored by reference, so later changes to it show up on the next click.
     * setPosition lets a reused listener point at a different starting image.
     */
    public OnclickImageListener(List<ImageBean> imageBeans, int position) {
        this.imageBeans = imageBeans;
        this.position = position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        List<String> urls = getUrls();
        // Nothing opens when there are no images, because getUrls returns null for a null or empty
        // list.
        if (urls == null || urls.isEmpty()) return;
        ImageBrowserHelper.startImageBrowser(v.getContext(), urls, position);
    }

    private List<String> getUrls() {
        if (imageBeans == null || imageBeans.isEmpty()) return null;
        List<String> urls = new ArrayList<>(imageBeans.size());
        for (ImageBean item : imageBeans) urls.add(item.getUrl());
        return urls;
    }
}
