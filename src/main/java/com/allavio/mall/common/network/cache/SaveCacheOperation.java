/*
 * Stores a response object under the request's cache key. It saves only for GET requests that pass
 * the shared cache conditions, using the same app version as ReadCacheOperation.
 */
package com.allavio.mall.common.network.cache;

import com.allavio.mall.common.network.HttpRequest;
import com.allavio.network.HttpClient;
import com.allavio.network.cache.RxCache;
import com.allavio.network.config.Method;

public class SaveCacheOperation extends BaseCacheOperation {
    @Override
    public void apply(HttpRequest request, Object object) {
        saveCache(request, object);
    }

    /**
     * 保存缓存数据
     *
     * @param request
     * @param object
     */
    private void saveCache(HttpRequest request, Object object) {
        if(!isExecuteCacheLogic(request)){
            return;
        }
        //只保存get请求的缓存
        if (!isGetRequest(request)) {
            return;
        }
        HttpClient.Builder httpClientBuilder = request.getBuilder();
        if(httpClientBuilder == null){
            return;
        }
        RxCache.Builder builder = httpClientBuilder.generateRxCache();
        // Both this class and ReadCacheOperation derive 347 from "3.4.7", keeping the two sides on
        // one version.
        builder.appVersion(Integer.parseInt("3.4.7".replace(".", "")));
        RxCache reCache = builder.build();
        reCache.save(httpClientBuilder.getCacheKey(), object);
    }

    private boolean isGetRequest(HttpRequest request) {
        HttpClient.Builder httpClientBuilder = request.getBuilder();
        if(httpClientBuilder == null){
            return false;
        }
        // Only Method.GET passes, so POST and other methods are never saved. A null client builder
        // also counts as not GET.
        return Method.GET == httpClientBuilder.getMethod();
    }
}
