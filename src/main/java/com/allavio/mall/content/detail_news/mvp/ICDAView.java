/*
 * Callbacks through which CDAPresenter hands the view the activity info, a page of images with its
 * pagination, and a signal that a request has finished.
 */
package com.allavio.mall.content.detail_news.mvp;

import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.content.detail_news.bean.active.ActiveImageBean;
import com.allavio.mall.content.detail_news.bean.active.ActiveInfoBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface ICDAView extends MvpView {

    /**
     * 处理活动信息
     * @param bean
     */
    void handledActiveInfo(ActiveInfoBean bean);

    /**
     * 处理图片数据
     * @param list
     */
    void handledImageList(List<ActiveImageBean> list, PaginationBean paginationBean);

    /**
     * 完成处理
     */
    void handledDataComplete();

}
