/*
 * Callbacks that CPDetailPresenter drives: the records and pagination after each page, the detail
 * on the first page, and completion after every request.
 */
package com.allavio.pet.life.cp.mvp.iview;

import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mvp.MvpView;
import com.allavio.pet.life.cp.bean.detail.CPDetailBean;
import com.allavio.pet.life.cp.bean.record.CPRecordBean;

import java.util.List;

public interface ICPDetailView extends MvpView {

    void handledListBeans(List<CPRecordBean> lists, PaginationBean paginationBean);

    void handledDetailBean(CPDetailBean cpDetailBean);

    void handledComplete();

}
