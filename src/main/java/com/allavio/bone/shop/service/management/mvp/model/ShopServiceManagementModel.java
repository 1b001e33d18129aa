/*
 * Thin wrappers that pass the URL, a sorted parameter map, the lifecycle provider and a callback
 * to BaseModel. getStock and putData send a GET request; setDate sends a POST request. The TreeMap
 * keeps parameters in key order.
 */
package com.allavio.bone.shop.service.management.mvp.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public class ShopServiceManagementModel extends BaseModel {
    public void getStock(@Nullable String URL, @NonNull TreeMap<String, Object> MainParam, LifecycleProvider provider, @NonNull HttpRequestCallBack callBack) {
        doGet(URL, MainParam,provider, callBack);
    }
    /**
     * Of the three wrappers, only this one sends a POST request.
     */
    public void  setDate(@Nullable String URL, @NonNull TreeMap<String, Object> MainParam, LifecycleProvider provider, @NonNull HttpRequestCallBack callBack) {
        doPost(URL, MainParam,provider, callBack);
    }
    public void  putData(@Nullable String URL, @NonNull TreeMap<String, Object> MainParam, LifecycleProvider provider, @NonNull HttpRequestCallBack callBack) {
        doGet(URL, MainParam,provider, callBack);
    }
}
