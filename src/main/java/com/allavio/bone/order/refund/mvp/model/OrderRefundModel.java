/*
 * Sends the refund-record list request by handing the URL, sorted parameter map, lifecycle
 * provider and callback straight to the inherited doGet helper.
 */
package com.allavio.bone.order.refund.mvp.model;

import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public class OrderRefundModel extends BaseModel {
    /**
     * 加载退款记录
     */
    public void refundList(String url, TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack requestCallBack){
        doGet(url,params,provider,requestCallBack);
    }
}
