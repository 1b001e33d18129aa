/*
 * Callbacks the gallery presenter drives on its screen: showing the create dialog with init data,
 * reporting album create, update or delete, signalling request completion and photo or video
 * upload success, plus a paged list handler.
 */
package com.sytera.gallery.mvp.base;

import com.sytera.gallery.bean.gallery.GalleryCreateInitModel;
import com.sytera.gallery.bean.gallery.PhotoGalleryBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IBaseGalleryView extends MvpView {

    void handledGalleryList(List<PhotoGalleryBean> list, String lastSeenId, PaginationBean pagination);
    void showCreateGalleryDialog(GalleryCreateInitModel initModel);

    /**
     * 其他相册操作成功
     */
    void notifyGallerySucceed(int type, String albumId, String albumTitle);
    void httpRequestComplete();
    void httpAddPhoto2GallerySucceed();
    void httpAddVideo2GallerySucceed();

}
