/*
 * Carries out the main message-list model contract. Fetching builds its own HttpRequest so it can
 * choose a cache mode and bind to the fragment's view lifecycle. Pinning and deleting are
 * forwarded to BaseModel.doPost. Each call passes the caller's key as the request tag and reports
 * through the given callback.
 */
package com.allavio.bone.message.mvp.model;

import com.allavio.bone.message.mvp.contract.IMessageMainContract;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.network.cache.model.CacheMode;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.TreeMap;

public class MessageMainModel extends BaseModel implements IMessageMainContract.MessageModel {

    @Override
    public void getMessageList(String key, String url, TreeMap<String, Object> parameters, LifecycleProvider lifecycleProvider, boolean isCache, HttpRequestCallBack httpRequestCallBack) {
        // Built by hand instead of through doGet so that the cache mode can follow isCache and the
        // request can end at FragmentEvent.DESTROY_VIEW, the point at which RxLifecycle disposes
        // it when the fragment's view is destroyed.
        new HttpRequest.Builder(lifecycleProvider)
                .setHttpCallBack(httpRequestCallBack)
                .setRequestTag(key)
                .setCacheMode(isCache ? CacheMode.CACHE_REMOTE_DISTINCT : CacheMode.NO_CACHE)
                .setFragmentEvent(FragmentEvent.DESTROY_VIEW)
                .setParameters(parameters)
                .setUrl(url)
                .builder()
                .httpGet();
    }

    @Override
    public void delMessage(String key, String url, TreeMap<String, Object> parameters, LifecycleProvider lifecycleProvider, HttpRequestCallBack httpRequestCallBack) {
        // Delete and pin-to-top both go out as POST with the caller's parameters unchanged.
        this.doPost(key, url, parameters, lifecycleProvider, httpRequestCallBack);
    }

    @Override
    public void setMessageTop(String key, String url, TreeMap<String, Object> parameters, LifecycleProvider lifecycleProvider, HttpRequestCallBack httpRequestCallBack) {
        this.doPost(key, url, parameters, lifecycleProvider, httpRequestCallBack);
    }
}
