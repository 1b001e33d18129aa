/*
 * Copies cache mode and cache time from the request-level HttpRequest.Builder, passed as the
 * untyped argument, onto the HttpClient builder. It then derives the cache key from the URL and
 * the page parameters.
 */
package com.allavio.mall.common.network.cache;

import com.allavio.mall.common.network.HttpRequest;
import com.allavio.network.HttpClient;
import com.allavio.network.cache.RxCache;
import com.allavio.network.cache.model.CacheMode;

import java.util.TreeMap;

public class InitCacheOperation extends BaseCacheOperation {
    @Override
    public void apply(HttpRequest request, Object object) {
        initCacheParam(request, (HttpRequest.Builder) object);
    }
    /**
     * 根据缓存模式重置请求key
     *
     * @param request
     */
    private void initCacheParam(HttpRequest request, HttpRequest.Builder builder) {
        HttpClient.Builder httpClientBuilder = request.getBuilder();
        if(httpClientBuilder == null){
            return;
        }
        if (builder == null) {
            return;
        }
        CacheMode cacheMode = builder.getCacheMode();
        // The mode is checked on the request builder rather than through isExecuteCacheLogic. The
        // client builder's mode is only set a few lines below, so checking it here would give the
        // wrong answer.
        if(!isNetWorkAvailable() || !judgeCacheMode(cacheMode)){
            return;
        }

        // The TreeMap keeps parameters sorted by name, so the same set reaches the key creator in
        // the same order whatever order it was filled in.
        TreeMap<String, Object> pageParameters = builder.getPageParameters();
        httpClientBuilder
                .setCacheMode(builder.getCacheMode())
                .setCacheTime(builder.getCacheTime())
                .setCacheKey(
                        RxCache.getICacheKeyCreator()
                                .getCacheKey(
                                        builder.getUrl(),
                                        pageParameters));
    }
}
