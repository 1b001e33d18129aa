/*
 * Callbacks the recycle home presenter invokes on its view after each successful load, one per
 * response section, in the order header, exchange list, recycle list, tabs.
 */
package com.allavio.recycle.in.mvp.contract;

import com.alibaba.fastjson.JSONArray;
import com.allavio.mvp.MvpView;
import com.allavio.recycle.in.bean.home.RIHExchangeBean;
import com.allavio.recycle.in.bean.home.RIHHomeBean;
import com.allavio.recycle.in.bean.home.RIHRecycleBean;

import java.util.List;

public interface IRecycleInHomeContract extends MvpView {

    void handledHeaderTop(RIHHomeBean rihHomeBean);
    void handledExchange(List<RIHExchangeBean> productData);
    void handledRecycle(List<RIHRecycleBean> data);
    void handledTabArray(JSONArray jsonArray);
}
