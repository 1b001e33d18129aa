/*
 * Keeps a map of follow states by user id as one JSON object in a database cache entry, so follow
 * changes can be saved and read back locally, and clears that entry together with the cached
 * comment details.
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

public class UserCacheHelper {

    /**
     * Deletes both the follow entry and the comment detail entry, so later reads find neither.
     */
    public static void clearFollowedCache(Context context) {
        MLog.d("清空宠圈的缓存数据");
        String dbName = "circle_user_follow";
        CacheHelper.delete(context, dbName);
        dbName = "circle_comment_detail";
        CacheHelper.delete(context, dbName);
    }

    /**
     * Reads, modifies and writes back: it loads the stored object, sets id to state and writes the
     * whole object back. For example, {"12":1} with id "34" and state 0 becomes {"12":1,"34":0}.
     */
    public static void saveFollowed2Cache(Context context, String id, int state) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (context == null) {
            context = BaseApplication.getContext();
        }
        boolean result;
        String dbName = "circle_user_follow";
        DBCacheBean entity = CacheHelper.query(context, dbName);
        JSONObject object = null;
        if (entity != null) {
            try {
                // If the stored text fails to parse, a new empty object is used, which drops the
                // earlier entries when it is written back.
                object = JSON.parseObject(entity.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (object == null) {
            object = new JSONObject();
        }
        object.put(id, state);
        entity = new DBCacheBean(dbName, object.toString());
        result = CacheHelper.insertOrUpdate(context, entity);
        if (result) {
            MLog.d("存储关注对象成功：" + entity.toString());
        }
    }

    /**
     * Returns null when nothing is cached or the text cannot be parsed; unlike the save method,
     * this one does not replace a null context.
     */
    public static JSONObject getFollowByCache(Context context) {
        String dbName = "circle_user_follow";
        DBCacheBean entity = CacheHelper.query(context, dbName);
        if (entity == null) {
            return null;
        }
        try {
            return JSON.parseObject(entity.toString());
        } catch (JSONException e) {
            return null;
        }
    }
}
