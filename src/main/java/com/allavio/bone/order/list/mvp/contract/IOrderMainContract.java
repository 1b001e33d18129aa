/*
 * Pairs the model that requests the order screen's options by API group and name with sorted
 * parameters, and the view that receives them as one OrderListMainBean or null.
 */
package com.allavio.bone.order.list.mvp.contract;

import com.allavio.bone.order.list.bean.OrderListMainBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public interface IOrderMainContract {
    interface Model{
        void getOptions(String apiGroupName,String apiName, TreeMap<String, Object> param, LifecycleProvider provider, HttpRequestCallBack callBack);
    }

    interface View extends MvpView{
        void handlerOptions(OrderListMainBean bean);
    }
}
