/*
 * Holds the album list for the album list screen: each successful load replaces the stored list,
 * turning a null response into an empty list, and passes the whole list to the view along with the
 * text shown when it is empty.
 */
package com.sytera.gallery.mvp.presenter;

import com.sytera.gallery.bean.gallery.PhotoGalleryBean;
import com.sytera.gallery.mvp.base.BaseGalleryPresenter;
import com.sytera.gallery.mvp.contract.IGalleryListContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 相册列表的逻辑实现
 */
public class GalleryListPresenter extends BaseGalleryPresenter<IGalleryListContract> {

    /**
     * 相册列表数据
     */
    private final List<PhotoGalleryBean> mGalleryListBeans;

    public GalleryListPresenter(){
        mGalleryListBeans = new ArrayList<>();
    }

    @Override
    public void destroy() {

    }

    @Override
    protected void httpRequestGallerySucceed(String action, List<PhotoGalleryBean> Lists, HashMap<String, String> paramMap) {
        super.httpRequestGallerySucceed(action, Lists, paramMap);

        // Clearing and refilling keeps the view receiving the same list instance on every load.
        mGalleryListBeans.clear();
        mGalleryListBeans.addAll(Lists == null ? new ArrayList<PhotoGalleryBean>():Lists);

        getView().handledGalleryList(mGalleryListBeans,"您还没有新建相册！",null);


    }
}
