/*
 * Declares the HTTP operations a model offers: GET, POST, PATCH, PUT and DELETE. Each takes a URL,
 * a LifecycleProvider and an HttpRequestCallBack, with an optional tag, parameters and headers.
 * BaseModel implements it by building one HttpRequest per call. Code typed against this interface
 * cannot reach BaseModel's cache, lifecycle-event or upload overloads.
 */
package com.allavio.mall.common.android.mvp;

import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

/**
 * Overloads are told apart only by parameter count and order. A String before url is always the
 * tag, and when two TreeMaps appear, the first is headers and the second is parameters.
 */
public interface IBaseModel {
    /**
     * No tag argument: in BaseModel the tagless GET and POST forms tag by URL, while the tagless
     * PATCH, PUT and DELETE forms set no tag.
     */
    void doGet(String url, LifecycleProvider provider, HttpRequestCallBack callBack);

    void doGet(String url, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack);

    void doGet(String tag, String url, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack);

    void doGet(String tag, String url, TreeMap<String, Object> headers, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack);

    void doPost(String url, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack);

    /**
     * POST with neither parameters nor headers.
     */
    void doPost(String url, LifecycleProvider provider, HttpRequestCallBack callBack);

    void doPost(String tag, String url, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack);

    void doPost(String url, TreeMap<String, Object> headers, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack);

    void doPost(String tag, String url, TreeMap<String, Object> headers, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack);

    void doPatch(String url, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack);

    void doPatch(String tag, String url, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack);

    void doPatch(String tag, String url, TreeMap<String, Object> headers, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack);

    void doPut(String url, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack);

    void doPut(String tag, String url, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack);

    void doPut(String tag, String url, TreeMap<String, Object> headers, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack);

    /**
     * DELETE with only a URL and no parameters.
     */
    void doDelete(String url, LifecycleProvider provider, HttpRequestCallBack callBack);

    void doDelete(String url, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack);

    void doDelete(String tag, String url, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack);

    void doDelete(String tag, String url, TreeMap<String, Object> headers, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack);

}
