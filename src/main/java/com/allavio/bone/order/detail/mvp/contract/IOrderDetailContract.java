/*
 * Declares the two sides of the order-detail screen. Model fetches an order by id and order
 * number, with extra parameters, a lifecycle provider and an HttpRequestCallBack for the result.
 * View receives the parsed list of entries, the bottom buttons and a flag for whether service
 * exists.
 */
package com.allavio.bone.order.detail.mvp.contract;

import com.allavio.bone.order.detail.bean.template.OrderDetailItemTemplateBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.TreeMap;

/***
 * 订单详情的内容抽取
 * @name IOrderDetailContract
 */
public interface IOrderDetailContract {
    /***
     * 订单详情的主页面显示
     */
    interface View extends MvpView {
        void handlerOrderDetail(ArrayList<OrderDetailItemTemplateBean> orderDetailItemTemplateBeans, ArrayList<ButtonBean> bottomButtons, boolean hasService);
    }

    /***
     * 订单详情的数据获取
     */
    interface Model {
        void getOrderDetail(String orderId, String orderSn, TreeMap<String, Object> params,LifecycleProvider lifecycleProvider,HttpRequestCallBack callBack);
    }
}
