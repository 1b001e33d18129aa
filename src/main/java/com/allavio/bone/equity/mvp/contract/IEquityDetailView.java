/*
 * Callbacks an equity detail screen implements to receive the parsed detail, each page of recent
 * trades with its pagination, and the end of any load.
 */
package com.allavio.bone.equity.mvp.contract;

import com.allavio.bone.equity.bean.detail.EquityDetailBean;
import com.allavio.bone.equity.bean.detail.TradeDynamicBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IEquityDetailView extends MvpView {

    void handledDetail(EquityDetailBean detailBean);

    void handledLastTrade(PaginationBean paginationBean, List<TradeDynamicBean> data);

    void handledLoadComplete();

}
