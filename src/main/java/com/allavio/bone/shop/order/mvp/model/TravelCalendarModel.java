/*
 * Passes network requests through to BaseModel: getStock sends a GET and setDate sends a POST.
 * Each hands over its url, TreeMap parameters, lifecycle provider and callback unchanged.
 */
package com.allavio.bone.shop.order.mvp.model;

import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public class TravelCalendarModel extends BaseModel {
    public void getStock(String url, TreeMap<String, Object> data, LifecycleProvider provider, HttpRequestCallBack callBack){
        doGet(url,data,provider,callBack);
    }

    public void setDate(String url, TreeMap<String, Object> data, LifecycleProvider provider, HttpRequestCallBack callBack){
        doPost(url,data,provider,callBack);
    }
}
