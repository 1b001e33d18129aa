/*
 * Declares both sides of the related-service list's MVP wiring: a Model that sends the list
 * request with params and a lifecycle, and a View that receives the parsed beans together with
 * pagination.
 */
package com.allavio.bone.shop.service.relation.mvp.contract;

import com.allavio.bone.shop.service.relation.mvp.bean.ServiceBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

public interface IRelationServiceContract {
    interface Model{
        void relationServiceList(String url, String cacheKey, TreeMap<String, Object> params, LifecycleProvider lifecycle, HttpRequestCallBack callBack);
    }
    interface View extends MvpView {
        /**
         * The presenter passes a null list when the request fails or the reply has no data, so
         * implementations must accept null.
         */
        void handlerRelationServiceList(List<ServiceBean> serviceBeanList, PaginationBean paginationBean);
    }
}
