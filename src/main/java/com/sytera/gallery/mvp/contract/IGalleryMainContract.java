/*
 * Declares the view callback for the gallery home screen, which receives the latest photo or video
 * list tagged with its type together with its paging data.
 */
package com.sytera.gallery.mvp.contract;

import com.sytera.gallery.bean.detail.GalleryDetailMediaBean;
import com.sytera.gallery.mvp.base.IBaseGalleryView;
import com.allavio.mall.common.network.bean.PaginationBean;

import java.util.List;

/**
 * 相册首页界面契约
 */
public interface IGalleryMainContract {

    interface IGalleryMainView extends IBaseGalleryView {

        /**
         * 处理最新的相册列表
         *
         * @param type  pic,video
         * @param data  最新相册列表
         * @param paged 分页数据
         */
        void handledMediaList(String type, List<GalleryDetailMediaBean> data, PaginationBean paged);
    }
}
