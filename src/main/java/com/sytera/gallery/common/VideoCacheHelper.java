/*
 * Keeps album video URLs in one database cache row under KEY_VIDEO_CACHE. The row's value is a
 * JSON object that maps PREFIX_VIDEO_BEAN plus an album id to a url. saveVideoCache reads the row,
 * adds or overwrites one key and writes the whole object back. getVideoById reads the row and
 * looks up one key. clearCache deletes the row, which drops every album at once.
 */
package com.sytera.gallery.common;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sytera.android.database.entity.DBCacheBean;
import com.sytera.android.database.helper.CacheHelper;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.util.MLog;

public class VideoCacheHelper {
    /**
     * 视频缓存KEY
     */
    public static final String KEY_VIDEO_CACHE = "key_video_cache";
    /**
     * 存储视频缓存使用的前缀，最终的Key是：前缀+videoId格式
     */
    public static final String PREFIX_VIDEO_BEAN = "gallery_video_";

    /**
     * 清除所有已经缓存了的视频信息
     */
    public static void clearCache(Context context) {
        CacheHelper.delete(context, KEY_VIDEO_CACHE);
    }

    /**
     * 通过相册ID保存当前相册的缓存视频地址
     * @param albumId 相册ID
     * @param url 视频地址
     */
    public static void saveVideoCache(String albumId, String url){
        // If either the id or the url is empty, nothing is written.
        if (TextUtils.isEmpty(albumId)||TextUtils.isEmpty(url)) {
            return;
        }
        String key = PREFIX_VIDEO_BEAN+albumId;
        //存储本地，每次从数据库获取最新
        DBCacheBean cacheBean = CacheHelper.query(BaseApplication.getContext(), KEY_VIDEO_CACHE);
        JSONObject cacheObject = null;
        if (cacheBean != null) {
            try {
                // If the stored text does not parse, the error is printed and a fresh object is
                // used, so the earlier entries are lost on this write.
                cacheObject = JSON.parseObject(cacheBean.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (cacheObject == null) {
            cacheObject = new JSONObject();
        }
        // For example, albumId "12" gives the key "gallery_video_12". Saving the same album again
        // replaces its url.
        cacheObject.put(key, url);
        DBCacheBean dbCacheBean =new DBCacheBean(KEY_VIDEO_CACHE, cacheObject.toString());
        boolean insertOrUpdate = CacheHelper.insertOrUpdate(BaseApplication.getContext(), dbCacheBean);
        if(insertOrUpdate){
            MLog.d("存储视频缓存成功："+dbCacheBean.toString());
        }
    }

    /**
     * 通过相册ID获取对应的缓存视频地址
     * @param albumId 相册ID
     * @return 视频的地址
     */
    public static String getVideoById(String albumId){
        String key = PREFIX_VIDEO_BEAN+albumId;
        DBCacheBean cacheBean = CacheHelper.query(BaseApplication.getContext(), KEY_VIDEO_CACHE);
        if (cacheBean == null) {
            // With no row at all, an empty string is returned. With a row that lacks the key,
            // fastjson's getString returns null, so callers can receive either.
            return "";
        }
        return JSON.parseObject(cacheBean.toString()).getString(key);
    }
}
