/*
 * Implements the order-list model with one call that passes the API group, API name, parameter
 * map, lifecycle provider and callback unchanged to the inherited doGet.
 */
package com.allavio.bone.order.list.mvp.model;

import com.allavio.bone.order.list.mvp.contract.IOrderListContract;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public class OrderListModel extends BaseModel implements IOrderListContract.Model {

    @Override
    public void getOrderList(String apiGroupName, String apiName, TreeMap<String, Object> param, LifecycleProvider provider, HttpRequestCallBack callBack) {
        doGet(apiGroupName,apiName,param,provider,callBack);
    }
}
