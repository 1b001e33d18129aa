/*
 * Pairs the order-list model, which sends a request by API group and name with sorted parameters
 * tied to a lifecycle, with the view that gets parsed items, pagination and whether they came from
 * the network.
 */
package com.allavio.bone.order.list.mvp.contract;

import com.allavio.bone.order.list.bean.OrderListItemBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.TreeMap;

public interface IOrderListContract {
    interface Model{
        void getOrderList(String apiGroupName, String apiName, TreeMap<String,Object> param, LifecycleProvider provider, HttpRequestCallBack callBack);
    }

    interface View extends MvpView{
        void handlerOrderList(ArrayList<OrderListItemBean> beanList, PaginationBean paginationBean, boolean isFromNetwork);
    }
}
