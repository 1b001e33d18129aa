/*
 * Maps the step names load, save and init to shared handler instances. Any other name gets a new
 * EmptyCacheOperation, whose inherited apply does nothing.
 */
package com.allavio.mall.common.network.cache;

import android.util.ArrayMap;

public class CacheFactory {

    public static final String OPERATION_TYPE_LOAD = "load";
    public static final String OPERATION_TYPE_SAVE = "save";
    public static final String OPERATION_TYPE_INIT = "init";
    static ArrayMap<String, ICacheOperation> operationMap;
    static {
        operationMap = new ArrayMap<>();
        operationMap.put(OPERATION_TYPE_LOAD, new ReadCacheOperation());
        operationMap.put(OPERATION_TYPE_SAVE, new SaveCacheOperation());
        // Load and save read the cache key that init writes onto the client builder, so init must
        // run first for them to use this request's key.
        operationMap.put(OPERATION_TYPE_INIT, new InitCacheOperation());
    }

    public static ICacheOperation getOperation(String CacheType){
        if(operationMap.containsKey(CacheType)){
            return operationMap.get(CacheType);
        }
        return new EmptyCacheOperation();
    }
}
