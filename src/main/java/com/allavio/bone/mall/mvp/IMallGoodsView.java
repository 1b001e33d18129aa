/*
 * View contract for a goods list. It receives a page of goods with its pagination, failures
 * flagged as first load or manual refresh, and the top filter list with a filter flag or its
 * failure.
 */
package com.allavio.bone.mall.mvp;

import com.allavio.bone.mall.bean.goods.ShopGoodsBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.widget.filter.bean.FilterBean;
import com.allavio.mvp.MvpView;

import java.util.ArrayList;

public interface IMallGoodsView extends MvpView {

    /**
     * 处理列表数据
     */
    void handlerGoodsListData(ArrayList<ShopGoodsBean> goodsBeans, PaginationBean pagination);

    /**
     * 处理列表数据失败
     * @param first_get
     *          是否是首次加载
     * @param refresh
     *          是否是手动刷新
     */
    void handlerGoodsListFail(boolean first_get, boolean refresh);

    /**
     * 处理顶部筛选成功
     */
    void handlerTopFilterSuccess(ArrayList<FilterBean> topList, boolean filter);


    /**
     * 处理顶部筛选失败
     */
    void handlerTopFilterFail();
}
