/*
 * Copies every common parameter into the request map, overwriting shared keys: request {a=1,b=2}
 * with common {b=9} becomes {a=1,b=9}. Nothing happens when either map is null or the common map
 * is empty.
 */
package com.allavio.mall.common.network.param;

import java.util.TreeMap;

public class ParamUtils {
    public static void addCommonParamToRequestParam(TreeMap<String, Object> requestParams, TreeMap<String, Object> commonParam){
        if(null == requestParams){
            return;
        }
        if(null == commonParam || commonParam.isEmpty() ){
            return;
        }

        for(String key:commonParam.keySet()){
            requestParams.put(key, commonParam.get(key));
        }
    }
}
