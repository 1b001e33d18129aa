/*
 * Gives presenters of any MVP view one-call HTTP helpers. Each helper builds a fresh
 * HttpRequest.Builder around the caller's LifecycleProvider, fills in the callback, tag, URL and
 * parameters plus any headers, cache mode or lifecycle event, then fires the request with the
 * matching verb. No state is kept between calls, so the helpers can be called in any order and
 * repeatedly, and results come back only through the HttpRequestCallBack passed in. Every overload
 * here takes an explicit tag, unlike some in BaseModel.
 */
package com.allavio.mall.common.android.mvp;

import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mvp.MvpPresenter;
import com.allavio.mvp.root.IMvpView;
import com.allavio.network.cache.model.CacheMode;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.TreeMap;

/**
 * Abstract so that each concrete presenter supplies its own view type V; none of the helpers read
 * or touch the view.
 */
public abstract class BaseEpetPresenter<V extends IMvpView> extends MvpPresenter<V> {

    public void doGet(String tag, String url, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack) {
        // Forwards with isCache false, which the next overload turns into CacheMode.NO_CACHE.
        doGet(tag, url, parameters, provider, false, callBack);
    }

    public void doGet(String tag, String url, TreeMap<String, Object> parameters, LifecycleProvider provider, boolean isCache, HttpRequestCallBack callBack) {
        // The cache flag chooses between two modes only: true gives CACHE_REMOTE_DISTINCT and
        // false gives NO_CACHE. Parameters arrive as a TreeMap, so iterating them yields entries
        // in sorted key order.
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setRequestTag(tag)
                .setCacheMode(isCache ? CacheMode.CACHE_REMOTE_DISTINCT : CacheMode.NO_CACHE)
                .setParameters(parameters)
                .setUrl(url)
                .builder()
                .httpGet();
    }

    public void doGet(String tag, String url, TreeMap<String, Object> headers, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack) {
        // This header variant sets neither a cache mode nor a lifecycle event, so both are left to
        // whatever HttpRequest.Builder does when they are not set.
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setRequestTag(tag)
                .setHeaders(headers)
                .setParameters(parameters)
                .setUrl(url)
                .builder()
                .httpGet();
    }

    public void doGet(String tag, String url, TreeMap<String, Object> parameters, LifecycleProvider provider, FragmentEvent fragmentEvent, HttpRequestCallBack callBack) {
        // Same as the flag overload below with isCache false; for example doGet(tag, url, p,
        // provider, event, cb) yields a NO_CACHE request carrying that FragmentEvent.
        doGet(tag, url, parameters, provider, fragmentEvent, false, callBack);
    }

    public void doGet(String tag, String url, TreeMap<String, Object> parameters, LifecycleProvider provider, FragmentEvent fragmentEvent, boolean isCache, HttpRequestCallBack callBack) {
        // Like the cached overload, but it also hands the FragmentEvent to the builder alongside
        // the provider.
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setRequestTag(tag)
                .setCacheMode(isCache ? CacheMode.CACHE_REMOTE_DISTINCT : CacheMode.NO_CACHE)
                .setFragmentEvent(fragmentEvent)
                .setParameters(parameters)
                .setUrl(url)
                .builder()
                .httpGet();
    }

    public void doGet(String tag, String url, TreeMap<String, Object> parameters, LifecycleProvider provider, ActivityEvent activityEvent, HttpRequestCallBack callBack) {
        // The ActivityEvent variant has no cache flag and calls no setCacheMode, unlike the
        // FragmentEvent variant above.
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setRequestTag(tag)
                .setActivityEvent(activityEvent)
                .setParameters(parameters)
                .setUrl(url)
                .builder()
                .httpGet();
    }

    public void doPost(String tag, String url, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack) {
        // The POST, PATCH, PUT and DELETE helpers below differ only in the final verb call and in
        // whether headers are set. None of them sets a cache mode or a lifecycle event.
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setRequestTag(tag)
                .setParameters(parameters)
                .setUrl(url)
                .builder()
                .httpPost();
    }

    public void doPost(String tag, String url, TreeMap<String, Object> headers, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack) {
        // Adds headers to the otherwise identical POST; when two TreeMaps are passed, the first is
        // headers and the second is parameters.
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setRequestTag(tag)
                .setHeaders(headers)
                .setParameters(parameters)
                .setUrl(url)
                .builder()
                .httpPost();
    }

    public void doPatch(String tag, String url, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack) {
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setRequestTag(tag)
                .setParameters(parameters)
                .setUrl(url)
                .builder()
                .httpPatch();
    }

    public void doPut(String tag, String url, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack) {
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setRequestTag(tag)
                .setParameters(parameters)
                .setUrl(url)
                .builder()
                .httpPut();
    }

    public void doDelete(String tag, String url, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack) {
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setRequestTag(tag)
                .setParameters(parameters)
                .setUrl(url)
                .builder()
                .httpDelete();
    }
}
