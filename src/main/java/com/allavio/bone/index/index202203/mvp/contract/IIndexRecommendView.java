/*
 * View callbacks for the recommendation feed: one page of mixed BaseBean items with its
 * pagination, and a signal that loading finished.
 */
package com.allavio.bone.index.index202203.mvp.contract;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IIndexRecommendView extends MvpView {
    void handledRecommendData(PaginationBean recommendPage, List<BaseBean> recommendData);

    void handledLoadComplete();
}
