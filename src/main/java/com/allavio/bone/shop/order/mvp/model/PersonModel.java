/*
 * Passes three calls through to BaseModel: iniData sends a GET, while setDate and delDate both
 * send a POST. The two POST methods therefore differ only in the url and parameters the caller
 * supplies. The lifecycle provider and callback are forwarded unchanged.
 */
package com.allavio.bone.shop.order.mvp.model;

import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public class PersonModel extends BaseModel {

    public void iniData(String url, TreeMap<String, Object> data, LifecycleProvider provider, HttpRequestCallBack callBack) {
        doGet(url, data, provider, callBack);
    }

    public void setDate(String url, TreeMap<String, Object> data, LifecycleProvider provider, HttpRequestCallBack callBack) {
        doPost(url, data, provider, callBack);
    }
    public void delDate(String url, TreeMap<String, Object> data, LifecycleProvider provider, HttpRequestCallBack callBack) {
        doPost(url, data, provider, callBack);
    }
}
