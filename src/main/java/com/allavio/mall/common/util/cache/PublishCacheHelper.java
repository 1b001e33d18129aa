/*
 * Keeps one cache entry, under a fixed key, holding a JSON object that maps group ids to local
 * paths. savePublishCache reads the entry, merges one pair into it and writes it back.
 * getPublishByCache parses the entry, and getLocalPathByGroupId looks up one id in it.
 * clearPublishCache deletes the whole entry.
 */
package com.allavio.mall.common.util.cache;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sytera.android.database.entity.DBCacheBean;
import com.sytera.android.database.helper.CacheHelper;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.util.MLog;

public class PublishCacheHelper {

    public static final String CACHE_KEY_PUBLISH_CIRCLE = "circle_publish_circle";
    public static void clearPublishCache(Context context){
        CacheHelper.delete(context,CACHE_KEY_PUBLISH_CIRCLE);
    }
    /**
     * Read-modify-write: an absent or unparsable entry starts a fresh object, so a parse failure
     * drops all earlier pairs, and an existing group id is overwritten.
     */
    public static void savePublishCache(Context context, String groupId, String path){
        // An empty id or path saves nothing.
        if(TextUtils.isEmpty(groupId) || TextUtils.isEmpty(path)){
            return;
        }
        // Only this method falls back to the application context; the readers pass the given
        // context straight through.
        if(context == null){
            context = BaseApplication.getContext();
        }
        DBCacheBean cacheBean = CacheHelper.query(context, CACHE_KEY_PUBLISH_CIRCLE);
        JSONObject data = null;
        if(cacheBean != null){
            try{
                data = JSON.parseObject(cacheBean.toString());
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        if(data == null){
            data = new JSONObject();
        }
        data.put(groupId, path);
        DBCacheBean dbCacheBean = new DBCacheBean(CACHE_KEY_PUBLISH_CIRCLE, data.toString());
        if(CacheHelper.insertOrUpdate(context,dbCacheBean)){
            MLog.d("存储发布缓存成功："+dbCacheBean.toString());
        }
    }

    public static JSONObject getPublishByCache(Context context){
        DBCacheBean cacheBean = CacheHelper.query(context, CACHE_KEY_PUBLISH_CIRCLE);
        if(cacheBean == null){
            return null;
        }
        try{
            return JSON.parseObject(cacheBean.toString());
        }catch (JSONException e){
            return null;
        }
    }

    public static String getLocalPathByGroupId(Context context, String groupId){
        if(TextUtils.isEmpty(groupId)){
            return "";
        }
        JSONObject cache =  getPublishByCache(context);
        // Yields "" when there is no entry or it will not parse, but fastjson's getString returns
        // null for an id missing from a readable entry.
        return cache != null ? cache.getString(groupId):"";
    }
}
