/*
 * Stores local video paths in a database cache under the single key "publish_video", as one JSON
 * object mapping each group id to a path. Saving reads the stored record, parses it, adds or
 * replaces one entry and writes the whole object back. Reading parses the same record and looks up
 * a group id.
 */
package com.allavio.bone.publish.utils;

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
    /**
     * 清空数据
     */
    public static void clearPublishCache(Context context) {
        // Removes the whole record, so every stored group-to-path entry is lost at once.
        CacheHelper.delete(context, "publish_video");
    }

    /**
     * 保存发布内容的localPath
     *
     * @param context   上下文句柄
     * @param groupId   视频模板的groupId
     * @param localPath 视频发布的localPath
     */
    public static void savePublishCache(Context context, String groupId, String localPath) {
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(localPath)) {
            return;
        }

        // Only saving falls back to the application context; the read methods pass the given
        // context to CacheHelper unchanged.
        if (context == null) {
            context = BaseApplication.getContext();
        }

        //获取当前保存的数据
        DBCacheBean bean = CacheHelper.query(context, "publish_video");
        JSONObject publishContent = null;
        if (bean != null) {
            try {
                // The record's string form is parsed as JSON. If parsing fails, a new empty object
                // is used below, so the entries stored earlier are replaced by the single new one.
                publishContent = JSON.parseObject(bean.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (publishContent == null) {
            publishContent = new JSONObject();
        }

        //向JSONObject存值
        publishContent.put(groupId, localPath);
        //重新包装成DBCache
        DBCacheBean dbCacheBean = new DBCacheBean("publish_video", publishContent.toString());
        //存入数据库
        if (CacheHelper.insertOrUpdate(context, dbCacheBean)) {
            MLog.d("存储发布缓存成功：" + dbCacheBean.toString());
        }
    }

    /**
     * 获取发布集合
     */
    public static JSONObject getPublishByCache(Context context) {
        // Returns null when no record is stored or its text is not valid JSON.
        DBCacheBean dbCacheBean = CacheHelper.query(context, "publish_video");
        if (dbCacheBean == null) {
            return null;
        }
        JSONObject publishContent = null;
        try {
            publishContent = JSON.parseObject(dbCacheBean.toString());
        } catch (JSONException e) {
            //解析失败时返回null
        }
        return publishContent;
    }

    public static String getLocalPathByGroupId(Context context, String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return "";
        }
        JSONObject publishContent = getPublishByCache(context);
        // An empty group id or a missing or unreadable cache yields an empty string.
        return publishContent != null ? publishContent.getString(groupId) : "";
    }
}
