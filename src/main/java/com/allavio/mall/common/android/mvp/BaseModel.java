/*
 * Implements IBaseModel by turning each call into one HttpRequest built from a new
 * HttpRequest.Builder around the given LifecycleProvider, then firing it with the verb the method
 * names. The upload pair instead routes a file map through upload() with an HttpUploadCallBack.
 * Overloads without a tag reuse the URL as the request tag for GET and POST, but the URL-only
 * PATCH, PUT and DELETE overloads set no tag at all. A cache mode is set only on the GET path
 * through the isCache overloads, and only GET can carry a FragmentEvent or ActivityEvent. The
 * class has no fields, so every call is independent.
 */
package com.allavio.mall.common.android.mvp;

import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.HttpUploadCallBack;
import com.allavio.network.cache.model.CacheMode;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.io.File;
import java.util.TreeMap;

/**
 * Not abstract, so it can be used directly or subclassed. The overloads that IBaseModel does not
 * declare (cache flag, lifecycle event, upload) are reachable only through a BaseModel reference.
 */
public class BaseModel implements IBaseModel {
    /**
     * Simplest GET: no parameters are set, and the URL doubles as the request tag, so two calls to
     * the same URL carry the same tag.
     */
    @Override
    public void doGet(String url, LifecycleProvider provider, HttpRequestCallBack callBack) {
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setUrl(url)
                .setRequestTag(url)
                .builder()
                .httpGet();
    }

    /**
     * Adds parameters; the tag is still taken from the URL.
     */
    @Override
    public void doGet(String url, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack) {
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setParameters(parameters)
                .setRequestTag(url)
                .setUrl(url)
                .builder()
                .httpGet();
    }

    /**
     * Interface entry point; it forwards isCache false, which the overload below maps to
     * CacheMode.NO_CACHE. Here isCache comes before provider, the reverse of the order in
     * BaseEpetPresenter.
     */
    @Override
    public void doGet(String tag, String url, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack) {
        doGet(tag, url, parameters, false, provider, callBack);
    }

    public void doGet(String tag, String url, TreeMap<String, Object> parameters, boolean isCache, LifecycleProvider provider, HttpRequestCallBack callBack) {
        // The flag selects the mode: true gives CACHE_REMOTE_DISTINCT and false gives NO_CACHE. No
        // other CacheMode can be chosen through this class.
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setRequestTag(tag)
                .setCacheMode(isCache ? CacheMode.CACHE_REMOTE_DISTINCT : CacheMode.NO_CACHE)
                .setParameters(parameters)
                .setUrl(url)
                .builder()
                .httpGet();
    }

    /**
     * Fragment-bound GET without caching: it forwards isCache false to the full overload below.
     */
    public void doGet(String tag, String url, TreeMap<String, Object> parameters, LifecycleProvider provider, FragmentEvent fragmentEvent, HttpRequestCallBack callBack) {
        doGet(tag, url, parameters, false, provider, fragmentEvent, callBack);
    }

    /**
     * @param tag            标记
     * @param url            连接
     * @param parameters     参数
     * @param provider       提供周期的控件，Activty或Fragment
     * @param fragmentEvent  提供周期类型
     * @param isCache        是否启用缓存
     * @param callBack       返回结果的回调函数
     */
    public void doGet(String tag, String url, TreeMap<String, Object> parameters, boolean isCache, LifecycleProvider provider, FragmentEvent fragmentEvent, HttpRequestCallBack callBack) {
        // Identical to the cached GET except that the FragmentEvent also reaches the builder. For
        // example, isCache true with FragmentEvent.DESTROY_VIEW gives a CACHE_REMOTE_DISTINCT
        // request carrying DESTROY_VIEW.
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

    /**
     * Activity-bound GET; it takes no cache flag and calls no setCacheMode, so caching is left to
     * whatever the builder does when no mode is set.
     */
    public void doGet(String tag, String url, TreeMap<String, Object> parameters, LifecycleProvider provider, ActivityEvent activityEvent, HttpRequestCallBack callBack) {
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setRequestTag(tag)
                .setActivityEvent(activityEvent)
                .setParameters(parameters)
                .setUrl(url)
                .builder()
                .httpGet();
    }

    /**
     * Header GET with an explicit tag; it sets neither a cache mode nor a lifecycle event.
     */
    @Override
    public void doGet(String tag, String url, TreeMap<String, Object> headers, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack) {
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setRequestTag(tag)
                .setHeaders(headers)
                .setParameters(parameters)
                .setUrl(url)
                .builder()
                .httpGet();
    }

    /**
     * POST with parameters, tagged by its URL.
     */
    @Override
    public void doPost(String url, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack) {
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setParameters(parameters)
                .setRequestTag(url)
                .setUrl(url)
                .builder()
                .httpPost();
    }

    /**
     * POST with only a URL: no parameters or headers are set, and the URL is also the tag.
     */
    @Override
    public void doPost(String url, LifecycleProvider provider, HttpRequestCallBack callBack) {
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setRequestTag(url)
                .setUrl(url)
                .builder()
                .httpPost();
    }

    /**
     * Same as the URL-tagged POST but with a caller-chosen tag, so several requests to one URL can
     * carry different tags.
     */
    @Override
    public void doPost(String tag, String url, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack) {
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setRequestTag(tag)
                .setParameters(parameters)
                .setUrl(url)
                .builder()
                .httpPost();
    }

    /**
     * Header POST tagged by its URL; the next overload takes an explicit tag instead.
     */
    @Override
    public void doPost(String url, TreeMap<String, Object> headers, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack) {
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setHeaders(headers)
                .setParameters(parameters)
                .setRequestTag(url)
                .setUrl(url)
                .builder()
                .httpPost();
    }

    @Override
    public void doPost(String tag, String url, TreeMap<String, Object> headers, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack) {
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setRequestTag(tag)
                .setHeaders(headers)
                .setParameters(parameters)
                .setUrl(url)
                .builder()
                .httpPost();
    }

    /**
     * Upload passes its callback through setUploadCallback rather than setHttpCallBack and ends in
     * upload() instead of a verb call. Files are keyed by String in a TreeMap, so iterating the
     * map yields them in sorted key order.
     */
    public void doUpload(String tag, String url, TreeMap<String, Object> parameters, TreeMap<String, File> fileMap, LifecycleProvider provider, HttpUploadCallBack uploadCallBack) {
        new HttpRequest.Builder(provider)
                .setUploadCallback(uploadCallBack)
                .setRequestTag(tag)
                .setParameters(parameters)
                .setFileMap(fileMap)
                .setUrl(url)
                .builder()
                .upload();
    }

    /**
     * Same upload with headers added; the only difference is the extra setHeaders call.
     */
    public void doUpload(String tag, String url, TreeMap<String, Object> headers,TreeMap<String, Object> parameters, TreeMap<String, File> fileMap, LifecycleProvider provider, HttpUploadCallBack uploadCallBack) {
        new HttpRequest.Builder(provider)
                .setUploadCallback(uploadCallBack)
                .setRequestTag(tag)
                .setParameters(parameters)
                .setFileMap(fileMap)
                .setHeaders(headers)
                .setUrl(url)
                .builder()
                .upload();
    }

    /**
     * The URL-only PATCH sets no request tag, unlike the URL-only GET and POST overloads, which
     * reuse the URL as the tag.
     */
    @Override
    public void doPatch(String url, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack) {
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setParameters(parameters)
                .setUrl(url)
                .builder()
                .httpPatch();
    }

    @Override
    public void doPatch(String tag, String url, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack) {
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setRequestTag(tag)
                .setParameters(parameters)
                .setUrl(url)
                .builder()
                .httpPatch();
    }

    /**
     * The header variants of PATCH, PUT and DELETE follow the same chain as the header GET, each
     * ending in its own verb.
     */
    @Override
    public void doPatch(String tag, String url, TreeMap<String, Object> headers, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack) {
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setRequestTag(tag)
                .setHeaders(headers)
                .setParameters(parameters)
                .setUrl(url)
                .builder()
                .httpPatch();
    }

    /**
     * Untagged PUT, like the URL-only PATCH.
     */
    @Override
    public void doPut(String url, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack) {
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setParameters(parameters)
                .setUrl(url)
                .builder()
                .httpPut();
    }

    @Override
    public void doPut(String tag, String url, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack) {
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setRequestTag(tag)
                .setParameters(parameters)
                .setUrl(url)
                .builder()
                .httpPut();
    }

    @Override
    public void doPut(String tag, String url, TreeMap<String, Object> headers, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack) {
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setRequestTag(tag)
                .setHeaders(headers)
                .setParameters(parameters)
                .setUrl(url)
                .builder()
                .httpPut();
    }

    /**
     * DELETE with only a URL: no parameters, headers or tag are set.
     */
    @Override
    public void doDelete(String url, LifecycleProvider provider, HttpRequestCallBack callBack) {
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setUrl(url)
                .builder()
                .httpDelete();
    }

    /**
     * Adds parameters, but the request still gets no tag.
     */
    @Override
    public void doDelete(String url, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack) {
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setParameters(parameters)
                .setUrl(url)
                .builder()
                .httpDelete();
    }

    @Override
    public void doDelete(String tag, String url, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack) {
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setRequestTag(tag)
                .setParameters(parameters)
                .setUrl(url)
                .builder()
                .httpDelete();
    }

    @Override
    public void doDelete(String tag, String url, TreeMap<String, Object> headers, TreeMap<String, Object> parameters, LifecycleProvider provider, HttpRequestCallBack callBack) {
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setRequestTag(tag)
                .setHeaders(headers)
                .setParameters(parameters)
                .setUrl(url)
                .builder()
                .httpDelete();
    }

}
