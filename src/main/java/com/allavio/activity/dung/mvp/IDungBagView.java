/*
 * Callbacks that DungBagPresenter invokes when its initial, log and daily free requests succeed,
 * passing parsed data where there is any.
 */
package com.allavio.activity.dung.mvp;

import com.alibaba.fastjson.JSONObject;
import com.allavio.activity.dung.bean.bag.DungBagRecordBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IDungBagView extends MvpView {
    void handledInitData(JSONObject data);

    void handledRecordData(List<DungBagRecordBean> result, PaginationBean paginationBean);

    void handledTodayFreeComplete();
}
