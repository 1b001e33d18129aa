/*
 * Wraps the shared HttpClient for a single call. The nested Builder collects the url, parameters,
 * headers, files, body, lifecycle and cache settings, and builder() turns them into an HttpRequest
 * whose constructor resolves the base url and configures an HttpClient.Builder. One of httpGet,
 * httpPost, httpPut, httpPatch, httpDelete or upload then sends the request, and the response is
 * routed through MyHttpCallback or MyHttpUploadCallBack. Those wrappers copy the Response into a
 * ReponseResultBean, hand it to the caller's callback, and run the server-sent action when the
 * caller returns false. Cache operations named "init", "load" and "save" run at construction,
 * before a GET, and after a successful response.
 */
package com.allavio.mall.common.network;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.library.net.callback.HttpClientCallBack;
import com.allavio.base.library.library.net.callback.HttpClientUploadCallback;
import com.allavio.mall.common.common.hide.ServerTypeHelper;
import com.allavio.mall.common.debug.log.NetLogHelper;
import com.allavio.mall.common.network.action.OperationFactory;
import com.allavio.mall.common.network.bean.ActionBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.network.cache.CacheFactory;
import com.allavio.mall.common.network.domain.RequestFactory;
import com.allavio.mall.common.util.MLog;
import com.allavio.network.HttpClient;
import com.allavio.network.cache.model.CacheMode;
import com.allavio.network.callback.HttpCallback;
import com.allavio.network.config.Method;
import com.allavio.network.model.Response;
import com.allavio.network.utils.Applications;
import com.allavio.network.utils.NetworkUtils;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.TreeMap;

/**
 * 网络请求
 */
public class HttpRequest {
    /**
     * Configured once in the constructor; each send method only picks the verb, then builds and
     * sends, so one instance always sends the same parameters and headers.
     */
    private final HttpClient.Builder mBuilder;
    private final HttpCallback mHttpCallBack;
    private final HttpClientUploadCallback mUploadCallback;
    /**
     * Sampled once when the instance is created, not when the response arrives; MyHttpCallback
     * reads it to mark GET results as cache data when the device was offline at creation time.
     */
    private boolean isNetWorkAvailable = NetworkUtils.isNetWorkAvailable();

    /**
     * 初始化
     *
     * @param builder 请求参数构造
     */
    private HttpRequest(Builder builder) {
        // The order below matters: the url is normalised before the domain is chosen, and mBuilder
        // must exist before the cache "init" operation receives this instance.
        final TreeMap<String, Object> parameters = builder.getParameters();
        final TreeMap<String, Object> headers = builder.getHeaders();
        final Map<String, File> fileMap = builder.getFileMap();
        // Falls back to an empty map, so the lookups in getDomain and the later addParameter
        // always get a map.
        final TreeMap<String, Object> targetParameters = parameters != null ? parameters : new TreeMap<>();
        // Every request parameter is copied into the Builder's page parameter map; an entry with
        // the same key there is overwritten.
        builder.getPageParameters().putAll(targetParameters);
        //请求url
        final String apiUrl = getUrl(builder.getUrl());
        final String tag = builder.getRequestTag();
        //请求域名
        final String baseUrl = getDomain(apiUrl, targetParameters);
        // One timestamp is shared by the request log entry below and by MyHttpCallback, which
        // writes it with the response log so both entries refer to the same start time.
        final long now = System.currentTimeMillis();
        this.mBuilder = new HttpClient.Builder()
                //请求&回调
                .tag(tag)
                .lifecycle(builder.getLifecycleProvider())
                .activityEvent(builder.getActivityEvent())
                .fragmentEvent(builder.getFragmentEvent())
                .baseUrl(baseUrl)
                .apiUrl(apiUrl);

        // Receives both this request and the Builder; what it applies to mBuilder is decided by
        // the operation CacheFactory returns for "init".
        CacheFactory.getOperation("init").apply(this, builder);
        //参数相关
        this.mBuilder.addParameter(targetParameters);
        // Headers fall back to an empty map when none were set on the Builder.
        this.mBuilder.addHeader(headers == null ? new TreeMap<>() : headers);
        // Files are attached only when the map is non-null and has at least one entry.
        if (fileMap != null && !fileMap.isEmpty()) {
            this.mBuilder.file(fileMap);
        }
        final String bodyString = builder.getBodyString();
        // A body string is set only when it is non-empty; the false flag is passed through to
        // HttpClient unchanged.
        if (!TextUtils.isEmpty(bodyString)) {
            this.mBuilder.setBodyString(bodyString, false);
        }
        //请求与回调
        this.mHttpCallBack = new MyHttpCallback(builder.getHttpCallBack(), this, apiUrl, now);
        this.mHttpCallBack.setParse(builder.isParse());
        // The upload wrapper is created for every request, even one that is only ever sent through
        // the request methods.
        this.mUploadCallback = new MyHttpUploadCallBack(builder.getUploadCallback(), this);
        this.mUploadCallback.setParse(builder.isParse());
        // Logs the request with the same timestamp that the response log will use.
        NetLogHelper.saveRequestStatus(apiUrl, targetParameters, now);
    }

    /**
     * GET请求
     */
    public void httpGet() {
        //缓存加载
        CacheFactory.getOperation("load").apply(this, null);
        //网络请求
        this.mBuilder.get().build().request(mHttpCallBack);
    }

    /**
     * POST请求
     */
    public void httpPost() {
        // Unlike httpGet, no cache "load" operation runs before a POST is sent.
        this.mBuilder.post().build().request(mHttpCallBack);
    }

    /**
     * Sends with PUT through the shared response wrapper; like POST, it skips the cache load.
     */
    public void httpPut(){
        this.mBuilder.put().build().request(mHttpCallBack);
    }

    /**
     * Sends with PATCH through the shared response wrapper; no cache load runs first.
     */
    public void httpPatch(){
        this.mBuilder.patch().build().request(mHttpCallBack);
    }

    /**
     * delete请求
     */
    public void httpDelete() {
        // Sends with DELETE; responses go through the same MyHttpCallback as the other verbs.
        this.mBuilder.delete().build().request(mHttpCallBack);
    }

    /**
     * 文件上传
     */
    public void upload() {
        // Uploads go out as POST with the file map attached in the constructor, and report through
        // the upload wrapper rather than mHttpCallBack.
        this.mBuilder.post().build().upload(mUploadCallback);
    }

    /**
     * 获取地址
     *
     * @param url url
     * @return 目标值
     */
    private String getDomain(String url, TreeMap<String, Object> parameters) {
        //如果是完整路径，不需要做处理
        if (url.startsWith("http")) {
            // Any path starting with "http", which also covers "https", is used unchanged as the
            // base url.
            return url;
        }
        //微信接口
        if (parameters.get("requestWechat") != null) {
            // A non-null requestWechat parameter, whatever its value, routes the call to the
            // WeChat API host.
            return NetConfig.URL_HEAD_WECHAT;
        }
        // Otherwise the domain comes from the request strategy chosen for the current network
        // mode, which also sees the path and the parameters.
        return RequestFactory.getRequest(ServerTypeHelper.getNetworkMode()).getDomain(url, parameters);
    }

    /**
     * 获取请求地址
     *
     * @param url 原始
     * @return 处理后的
     */
    private String getUrl(String url) {
        // A null or empty url yields "", which then reaches getDomain as the path.
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            // Only one leading slash is removed, so "//a" becomes "/a".
            return url.startsWith("/") ? url.substring(1) : url;
        }
    }

    /**
     * MyHttpCallback reads the chosen HTTP method through this to decide whether a response can be
     * flagged as cache data.
     */
    public HttpClient.Builder getBuilder() {
        return mBuilder;
    }

    public HttpCallback getHttpCallBack() {
        return mHttpCallBack;
    }

    /**
     * 转换数据位统一展示
     *
     * @param response
     * @return
     */
    private ReponseResultBean dataCopy(Response response) {
        // Copies the Response field by field into a new result bean, including the cache-data
        // flag, which onSuccess may have set just before.
        return new ReponseResultBean()
                .setCacheData(response.isCacheData())
                .setCode(response.getCode())
                .setData(response.getData())
                .setMessage(response.getMessage())
                .setMeta(response.getMeta())
                .setAction(response.getAction())
                .setError(response.getError());
    }

    /**
     * 操作处理
     *
     * @param action 处理的业务动作
     */
    private void handlerAction(ActionBean action) {
        // Null actions and actions without a code are ignored; otherwise the code selects the
        // operation from OperationFactory, which is applied to the action.
        if (action != null && !TextUtils.isEmpty(action.getCode())) {
            OperationFactory.getOperation(action.getCode()).apply(action);
        }
    }


    /**
     * 网络请求参数
     */
    public static class Builder {
        //region 请求相关参数配置
        /**
         * 请求的url
         */
        private String url;
        /**
         * 请求的tag
         */
        private String requestTag;
        /**
         * 简单请求
         */
        private final TreeMap<String, Object> parameters;
        /**
         * Filled by the HttpRequest constructor with a copy of the request parameters.
         */
        private final TreeMap<String, Object> pageParameters;
        /**
         * 请求头
         */
        private TreeMap<String, Object> headers;
        /**
         * 生命周期
         */
        private LifecycleProvider lifecycleProvider;
        /**
         * 上传回调
         */
        private HttpUploadCallBack uploadCallback;
        /**
         * http回调
         */
        private HttpRequestCallBack httpCallBack;
        /**
         * 上传的文件
         */
        private Map<String, File> fileMap;
        //Body
        private String bodyString;
        //AC
        private ActivityEvent mActivityEvent;
        //FR
        private FragmentEvent mFragmentEvent;
        //是否需要解析
        private boolean isParse = true;

        //缓存的模式
        private CacheMode cacheMode = CacheMode.NO_CACHE;

        //缓存时间
        private long cacheTime;
        //永不过期
        public static final long DEFAULT_CACHE_NEVER_EXPIRE = -1;

        //endregion

        public Builder(LifecycleProvider provider) {
            // The provider is stored first, then both parameter maps are created empty, so
            // getParameters and getPageParameters never return null.
            setLifecycleProvider(provider);
            this.parameters = new TreeMap<>();
            this.pageParameters = new TreeMap<>();
        }

        //region 构造方法相关设置
        public Builder setRequestTag(String requestTag) {
            this.requestTag = requestTag;
            return this;
        }


        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }


        /**
         * Merges into the Builder's own map rather than replacing it, so repeated calls
         * accumulate, later values win on duplicate keys, and null is ignored.
         */
        public Builder setParameters(TreeMap<String, Object> parameters) {
            if (null != parameters) {
                this.parameters.putAll(parameters);
            }
            return this;
        }


        /**
         * Unlike setParameters, this stores the caller's map itself, and a later call replaces it
         * entirely.
         */
        public Builder setHeaders(TreeMap<String, Object> headers) {
            this.headers = headers;
            return this;
        }


        public Builder setLifecycleProvider(LifecycleProvider provider) {
            this.lifecycleProvider = provider;
            return this;
        }

        public Builder setUploadCallback(HttpUploadCallBack uploadCallback) {
            this.uploadCallback = uploadCallback;
            return this;
        }

        public Builder setHttpCallBack(HttpRequestCallBack httpCallBack) {
            this.httpCallBack = httpCallBack;
            return this;
        }

        public Builder setFileMap(Map<String, File> fileMap) {
            this.fileMap = fileMap;
            return this;
        }

        public Builder setBodyString(String bodyString) {
            this.bodyString = bodyString;
            return this;
        }

        public Builder setActivityEvent(ActivityEvent event) {
            this.mActivityEvent = event;
            return this;
        }

        public Builder setFragmentEvent(FragmentEvent event) {
            this.mFragmentEvent = event;
            return this;
        }

        public Builder setCacheTime(long cacheTime) {
            // Any value at or below -1 is normalised to DEFAULT_CACHE_NEVER_EXPIRE, e.g. -30
            // becomes -1; zero and positive values are stored as given.
            if (cacheTime <= -1) {
                cacheTime = DEFAULT_CACHE_NEVER_EXPIRE;
            }
            this.cacheTime = cacheTime;
            return this;
        }

        /**
         * Without this call the mode stays NO_CACHE.
         */
        public Builder setCacheMode(CacheMode cacheMode) {
            this.cacheMode = cacheMode;
            return this;
        }

        //endregion

        //region 构造获取相关参数
        public Map<String, File> getFileMap() {
            return fileMap;
        }

        public HttpRequestCallBack getHttpCallBack() {
            return httpCallBack;
        }

        public HttpUploadCallBack getUploadCallback() {
            return uploadCallback;
        }

        public LifecycleProvider getLifecycleProvider() {
            return lifecycleProvider;
        }


        public TreeMap<String, Object> getHeaders() {
            return headers;
        }


        public TreeMap<String, Object> getParameters() {
            return parameters;
        }

        public TreeMap<String, Object> getPageParameters() {
            return pageParameters;
        }


        public String getUrl() {
            return url;
        }

        public String getRequestTag() {
            return requestTag;
        }

        public String getBodyString() {
            return bodyString;
        }

        public ActivityEvent getActivityEvent() {
            return mActivityEvent;
        }

        public FragmentEvent getFragmentEvent() {
            return mFragmentEvent;
        }

        public boolean isParse() {
            return isParse;
        }

        public Builder setParse(boolean isParse) {
            this.isParse = isParse;
            return this;
        }

        public CacheMode getCacheMode() {
            return cacheMode;
        }

        public long getCacheTime() {
            return cacheTime;
        }


        /**
         * Each call creates a new HttpRequest from the Builder's current state.
         */
        public HttpRequest builder() {

            //目标模式兼容
            parameters.remove("target_mode");
            // target_mode and sensor are removed from the Builder's own map before logging and
            // building, so they are not passed on, and the removal persists for later builder()
            // calls.
            parameters.remove("sensor");
            MLog.param(parameters);
            return new HttpRequest(this);
        }


        //endregion
    }

    /**
     * 文件上传回调信息
     */
    private static class MyHttpUploadCallBack extends HttpClientUploadCallback<Response> {
        private final HttpUploadCallBack callBack;
        private final HttpRequest request;

        public MyHttpUploadCallBack(HttpUploadCallBack callBack, HttpRequest request) {
            this.callBack = callBack;
            this.request = request;
        }

        /**
         * Logs the sizes, then forwards every argument unchanged when a caller callback is set.
         */
        @Override
        public void onProgress(File file, long currentSize, long totalSize, float progress, int successCount, int totalCount) {
            Log.d("HttpRequest", "currentSize:" + currentSize + "totalSize:" + totalSize);
            if (null != callBack) {
                callBack.onProgress(file, currentSize, totalSize, progress, successCount, totalCount);
            }
        }

        @Override
        public void onSuccess(String code, Response response) {
            // Without a caller callback nothing is copied and no action runs.
            if (null != callBack) {
                //解析后的数据进行复制
                ReponseResultBean result = request.dataCopy(response);
                //操作处理
                if (!callBack.onSuccess(code, result)) {
                    // A false return means the caller did not consume the result, so the
                    // server-sent action is applied instead.
                    request.handlerAction(result.getAction());
                }

            }
        }

        @Override
        public void onError(String code, Response response) {
            // Follows the same rule as onSuccess: the action runs only when the caller returns
            // false.
            if (null != callBack) {
                ReponseResultBean result = request.dataCopy(response);
                if (!callBack.onError(code, result)) {
                    request.handlerAction(result.getAction());
                }
            }
        }

        @Override
        public void onCancel(String code) {
            // Cancellation is only forwarded; no result bean is built.
            if (null != callBack) {
                callBack.onCancel(code);
            }
        }

        /**
         * Returns the Response unchanged, so the callbacks receive exactly what HttpClient
         * produced.
         */
        @Override
        public Response convert(Response response) {
            return response;
        }
    }

    /**
     * Response wrapper for the non-upload verbs. It logs the raw output, marks GET responses as
     * cache data when the device was offline, notifies the caller, and then runs actions or shows
     * a Toast, followed by the cache "save" operation on success.
     */
    public static class MyHttpCallback extends HttpClientCallBack<Response> {
        //回调
        private final HttpRequestCallBack callBack;
        //请求的信息
        private final HttpRequest request;
        private final String requestUrl;
        private final long requestTime;

        //初始化
        private MyHttpCallback(HttpRequestCallBack callBack, HttpRequest request, String requestUrl, long requestTime) {
            this.callBack = callBack;
            this.request = new WeakReference<>(request).get();
            this.requestUrl = requestUrl;
            this.requestTime = requestTime;
        }

        @Override
        public void requestStart(String tag) {
            // Forwards the start of the request to the caller's onStart under the same tag.
            if (callBack != null) {
                callBack.onStart(tag);
            }
        }

        @Override
        public void onSuccess(String tag, Response response) {
            //保存日志
            NetLogHelper.write(requestUrl, response.getOriginalData(), requestTime);
            // Parses the raw body with fastjson and removes the "data" field, so only the envelope
            // is printed here; the data itself is logged on the next line. A null parse result
            // skips this log.
            JSONObject originalObject = JSON.parseObject(response.getOriginalData());
            if (originalObject != null) {
                originalObject.remove("data");
                MLog.dLong(String.format("Response=>【%s】%s", tag, originalObject.toString()));
            }
            MLog.dLong(String.format("Succeed=>【%s】%s", tag, response.getData()));
            //回调
            if (callBack != null && request != null) {
                callBack.onComplete(tag);
                //如果是Get请求，而且网络不可用，标记为缓存数据
                boolean isGetCache = Method.GET == request.getBuilder().getMethod();
                if (!request.isNetWorkAvailable && isGetCache) {
                    response.setCacheData(true);
                }
                //解析后的数据进行复制
                ReponseResultBean result = request.dataCopy(response);
                //操作处理
                if (!callBack.onSuccess(tag, result)) {
                    request.handlerAction(result.getAction());
                }
                // The cache "save" runs after the caller and any action, whatever the caller
                // returned.
                CacheFactory.getOperation("save").apply(request, result);
            }
        }

        @Override
        public void onError(String tag, Response response) {
            // The raw error body is logged and written to the request log before the caller is
            // checked.
            MLog.dLong(String.format("Error=>【%s】%s", tag, response.getOriginalData()));
            NetLogHelper.write(requestUrl, response.getOriginalData(), requestTime);
            if (callBack != null && request != null) {
                callBack.onComplete(tag);
                //解析后的数据进行复制
                ReponseResultBean result = request.dataCopy(response);
                // When the caller does not handle the error, a server action with a code takes
                // priority; only without one is a non-empty message shown as a long Toast on the
                // application context.
                if (!callBack.onError(tag, result)) {
                    ActionBean action = result.getAction();
                    if (action != null && !TextUtils.isEmpty(action.getCode())) {
                        request.handlerAction(result.getAction());
                    } else {
                        String message = response.getMessage();
                        if (!TextUtils.isEmpty(message)) {
                            Toast.makeText(Applications.context(), message, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }

        @Override
        public void onCancel(String tag) {
            if (null != callBack) {
                callBack.onCancel(tag);
            }
        }

        @Override
        public void requestComplete(String tag) {
            // Forwards completion to the caller's onComplete whenever a callback is set.
            if (null != callBack) {
                callBack.onComplete(tag);
            }
        }

        public HttpRequestCallBack getCallBack() {
            return callBack;
        }

        @Override
        public Response convert(String name, Response response) {
            return response;
        }
    }
}
