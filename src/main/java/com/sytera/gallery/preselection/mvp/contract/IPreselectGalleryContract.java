/*
 * Declares the view and model sides of the preselected gallery screen. Each model method sends one
 * request described by a path, a load tag, a sorted parameter map, a lifecycle provider and a
 * callback. The presenter turns the callbacks into the matching view methods: list results and
 * completion, the result of a single saved photo, the end of a batch, and the ids that were
 * deleted. The view also hands out its recycler, which the presenter uses to insert rows and read
 * the current selection.
 */
package com.sytera.gallery.preselection.mvp.contract;

import com.sytera.gallery.preselection.mvp.bean.PreselectGalleryBean;
import com.sytera.gallery.preselection.mvp.bean.PreselectGalleryItemBean;
import com.sytera.gallery.widget.recycler.GalleryRecyclerView;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

/**
 * <p>description：预选相册</p>
 */
public class IPreselectGalleryContract {
    /**
     * getGalleryRecycler is called while a request is being built and again inside callbacks, so
     * the view must keep returning the same live recycler.
     */
    public interface IPreselectGalleryView extends MvpView {
        /**获取相册列表主视图*/
        GalleryRecyclerView getGalleryRecycler();
        /**预选相册列表加载完成*/
        void preSelectGalleryListComplete();
        /**获取到预选相册列表*/
        void preSelectGalleryListResult(PreselectGalleryBean bean);
        /**添加预选相册批量操作结果*/
        void addPrimaryPhotoBatchResult();
        /**添加预选相册图片返回的数据*/
        void addPrimaryPhotoResult(PreselectGalleryItemBean bean);
        /**批量添加相册图片操作结束后*/
        void addPhotosBatchResult();
        /**删除预选相册图片结果*/
        void deletePrimaryPhotoResult(String ids);
    }

    /**
     * Each method takes the request path and its load tag separately; the presenter passes the
     * same string for both.
     */
    public interface IPreselectGalleryModel {
        /**预选相册列表*/
        void preSelectGalleryList(String request,String loadTag,
                          TreeMap<String,Object> param,LifecycleProvider provider,HttpRequestCallBack callback);

        /**预选照片批量操作*/
        void addPrimaryPhotoBatch(String request,String loadTag,
                                  TreeMap<String,Object> param,LifecycleProvider provider,HttpRequestCallBack callback);

        /**添加预选相册图片*/
        void addPrimaryPhoto(String request,String loadTag,
                          TreeMap<String,Object> param,LifecycleProvider provider,HttpRequestCallBack callback);

        /**批量添加图片（可以多图）*/
        void addPhotosBatch(String request,String loadTag,
                          TreeMap<String,Object> param,LifecycleProvider provider,HttpRequestCallBack callback);

        /***删除预选相册中的图片*/
        void deletePrimaryPhoto(String request,String loadTag,
                            TreeMap<String,Object> param,LifecycleProvider provider,HttpRequestCallBack callback);
    }
}
