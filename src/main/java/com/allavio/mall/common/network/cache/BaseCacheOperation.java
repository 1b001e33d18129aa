/*
 * Shared base for cache steps: it decides whether caching applies and supplies a no-op apply that
 * subclasses override.
 */
package com.allavio.mall.common.network.cache;

import com.allavio.mall.common.network.HttpRequest;
import com.allavio.network.cache.model.CacheMode;
import com.allavio.network.utils.NetworkUtils;

public class BaseCacheOperation implements ICacheOperation {

    protected boolean isExecuteCacheLogic(HttpRequest request) {

        // Cache work runs only when the network is available and the client builder's mode is
        // something other than NO_CACHE or DEFAULT.
        return isNetWorkAvailable() && judgeCacheMode(request.getBuilder().getCacheMode());
    }
    protected boolean isNetWorkAvailable(){
        return NetworkUtils.isNetWorkAvailable();
    }

    protected boolean judgeCacheMode(CacheMode cacheMode){
        // A null mode disables caching.
        if(cacheMode == null) return false;
        return CacheMode.NO_CACHE != cacheMode && CacheMode.DEFAULT != cacheMode;
    }


    @Override
    public void apply(HttpRequest request, Object object) {

    }

}
