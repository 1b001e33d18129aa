/*
 * Callbacks for a detail screen: the header bean, each page of items with its pagination, and a
 * signal when loading ends.
 */
package com.allavio.pet.life.cp.mvp.iview;

import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mvp.MvpView;
import com.allavio.pet.life.cp.bean.detail.CPTheFateDetailBean;
import com.allavio.pet.life.cp.bean.detail.CPTheFateItemBean;

import java.util.List;

public interface ICPTheFateDetailView extends MvpView {
    void handledDetailBean(CPTheFateDetailBean bean);
    void handledListBeans(List<CPTheFateItemBean> list, PaginationBean bean);
    void handledComplete();
}
