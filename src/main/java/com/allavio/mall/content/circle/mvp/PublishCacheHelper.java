/*
 * Keeps one cache row under a fixed key, holding a JSON object that maps keys such as group ids to
 * string values such as local paths. Saving reads the row, parses it, adds or overwrites one
 * entry, and writes the whole object back. Reading parses the row and looks up one key. Clearing
 * deletes the row, which drops every entry at once.
 */
package com.allavio.mall.content.circle.mvp;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sytera.android.database.entity.DBCacheBean;
import com.sytera.android.database.helper.CacheHelper;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.util.MLog;

/**
 * Description: This is PublishCacheHelper 缓存当前发布的内容。
 *          - 存储发布的内容到本地
 *          - 获取发布的存储内容
 *          - 删除发布的内容
 *
 */
public class PublishCacheHelper {

    private static final String TAG = "circle_publish_circle";

    /**
     * 清除本地发布的存储内容
     */
    public static void clearPublishCache(Context context) {
        CacheHelper.delete(context, TAG);
    }

    /**
     * 保存发布的内容到本地
     * @param key
     * @param value
     */
    public static void savePublishCache(Context context, String key, String value) {

        // Empty keys or values return early, so no call here ever stores an empty entry.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }

        if (context == null) {
            context = BaseApplication.getContext();
        }

        DBCacheBean query = CacheHelper.query(context, TAG);
        JSONObject jsonObject = null;
        if (query != null) {
            try {
                jsonObject = JSON.parseObject(query.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // With no row, or a row whose content fails to parse, saving starts from an empty object,
        // and any earlier entries are lost on write.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        // Adds the entry or overwrites an existing one. For example, a row holding {"g1":"/a"}
        // plus a save of g2 → "/b" becomes {"g1":"/a","g2":"/b"}. Saving g1 → "/c" instead
        // replaces "/a".
        jsonObject.put(key, value);

        DBCacheBean cacheBean = new DBCacheBean(TAG, jsonObject.toString());
        if (CacheHelper.insertOrUpdate(context, cacheBean)) {
            MLog.d("存储发布缓存成功：" + cacheBean.toString());
        }
    }

    /**
     * Returns null when no row exists or its content fails to parse. Unlike savePublishCache, this
     * method does not substitute the application context for a null context.
     */
    public static JSONObject getPublishByCache(Context context) {
        DBCacheBean cacheBean = CacheHelper.query(context, TAG);
        if (cacheBean == null) {
            return null;
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(cacheBean.toString());
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    /**
     * 通过groupId获取本地缓存的内容，没有缓存时返回空字符串""
     * @param groupId
     * @return
     */
    public static String getLocalPathByGroupId(Context context, String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return "";
        }

        JSONObject publishByCache = getPublishByCache(context);
        if (publishByCache != null) {
            String localPath = publishByCache.getString(groupId);
            // A missing key makes getString return null, which is turned into "" to match the
            // documented contract.
            return localPath == null ? "" : localPath;
        }

        return "";
    }
}
