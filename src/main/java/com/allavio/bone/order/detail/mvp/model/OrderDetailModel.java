/*
 * Serves as the model side of the order detail screen. getOrderDetail passes the URL, tag, sorted
 * parameter map, lifecycle provider and callback unchanged to the inherited doGet and adds no
 * logic of its own.
 */
package com.allavio.bone.order.detail.mvp.model;

import com.allavio.bone.order.detail.mvp.contract.IOrderDetailContract;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public class OrderDetailModel extends BaseModel implements IOrderDetailContract.Model {
    @Override
    public void getOrderDetail(String url, String tag, TreeMap<String, Object> param, LifecycleProvider lifecycleProvider,HttpRequestCallBack callBack) {
        doGet(url,tag,param,lifecycleProvider,callBack);
    }
}
