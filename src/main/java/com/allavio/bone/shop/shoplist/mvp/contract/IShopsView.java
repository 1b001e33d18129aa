/*
 * Callbacks a shop-list screen implements to receive one page of list entries with its pagination,
 * then a completion signal.
 */
package com.allavio.bone.shop.shoplist.mvp.contract;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IShopsView extends MvpView {
    void handledShopList(List<BaseBean> onceList, PaginationBean guessPaginationBean);

    void handledComplete();
}
