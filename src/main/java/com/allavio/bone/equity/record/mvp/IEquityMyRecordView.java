/*
 * Callbacks the presenter uses to give the view each page of items with its pagination, the
 * first-page rule target, the parsed filter model, and the end of each request.
 */
package com.allavio.bone.equity.record.mvp;

import com.allavio.bone.equity.record.bean.MyRecordItemBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IEquityMyRecordView extends MvpView {
    /**
     * The pagination passed here is the presenter's shared bean, already updated from this
     * response.
     */
    void handledListData(List<MyRecordItemBean> listData, PaginationBean data);

    void handledRuleTarget(EpetTargetBean targetBean);

    void handledStateData(EquityRecordStateModel stateModel);

    void loadComplete();
}
