/*
 * Callbacks that PropDetailPresenter drives. The detail and its buttons arrive only when the
 * server reports the first page. The record list and its pagination arrive on each successful
 * page. A completion call follows every request.
 */
package com.allavio.mall.common.android.package_.mvp;

import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.package_.bean.PropDetailBean;
import com.allavio.mall.common.android.package_.bean.PropDetailRecordItemBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IPropDetailView extends MvpView {
    void handledDetailData(PropDetailBean propDetailBean);
    void handledListData(List<PropDetailRecordItemBean> items, PaginationBean paginationBean);
    void handledComplete();
    void handledButtonStatus(List<ButtonBean> buttonBeans);

}
