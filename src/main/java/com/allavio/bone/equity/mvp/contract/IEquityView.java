/*
 * Callbacks an equity list screen implements to receive each page of equities with pagination, the
 * first page's trade target, and load completion.
 */
package com.allavio.bone.equity.mvp.contract;

import com.allavio.bone.equity.bean.MyEquityBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IEquityView extends MvpView {

    void handledMyEquity(EpetTargetBean target);

    void handledData(List<MyEquityBean> equityBeans, PaginationBean bean);
    void handledLoadComplete();
}
