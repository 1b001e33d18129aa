/*
 * Reads and writes rows of bone_table_cache_info through the shared database returned by
 * SqlLiteHelper, matching rows on the "key" column. insertOrUpdate calls query first and uses the
 * result to choose between insert and update. The delete overloads remove every row or one key's
 * rows. DBCacheTable converts a bean to ContentValues for writes and turns cursor rows back into
 * beans for reads.
 */
package com.sytera.android.database.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sytera.android.database.common.SqlLiteHelper;
import com.sytera.android.database.entity.DBCacheBean;
import com.sytera.android.database.table.DBCacheTable;

import java.util.ArrayList;
import java.util.List;

/**
 * DESCRIPTION：
 * 缓存数据辅助类
 */

public class CacheHelper {
    /**
     * 缓存的键的索引
     */
    public static final String CACHE_KEY_INDEX_TEMPLATE = "index_1";

    /**
     * 保存一条数据数据
     *
     * @param context 上下文
     * @param bean    一条缓存数据
     * @return true 一定成功， false表示失败
     */
    public static boolean insertOrUpdate(Context context, DBCacheBean bean) {
        // A null result means no row with this key exists yet, so the bean is inserted; otherwise
        // the update below targets the same key column.
        DBCacheBean cacheInfo = query(context, bean.getKey());
        if (cacheInfo == null) {
            ContentValues contentValues = DBCacheTable.parse(bean);
            long result = SqlLiteHelper.getInstance(context).getSqLiteDatabase().insert("bone_table_cache_info", null, contentValues);
            // SQLiteDatabase.insert returns the new row ID, or -1 on error, so any positive value
            // counts as success.
            return result > 0;
        } else {
            String where = String.format("%s=?", "key");
            String[] selectionArgs = new String[]{String.valueOf(bean.getKey())};
            ContentValues contentValues = DBCacheTable.parse(bean);
            // update returns the number of rows changed; if several rows share the key, all of
            // them are overwritten and the result is still true.
            int result = SqlLiteHelper.getInstance(context).getSqLiteDatabase().update("bone_table_cache_info", contentValues, where, selectionArgs);
            return result > 0;
        }
    }


    /**
     * 删除全部的缓存数据
     */
    public static boolean delete(Context context) {
        // A null where clause deletes every row; the result is false when the table was already
        // empty, because zero rows were removed.
        int result = SqlLiteHelper.getInstance(context).getSqLiteDatabase().delete("bone_table_cache_info", null, null);
        return result > 0;
    }

    /**
     * 删除指定名称的键值的数据
     */
    public static boolean delete(Context context, String key) {
        String where = String.format("%s=?", "key");
        String[] selectionArgs = new String[]{key};
        int result = SqlLiteHelper.getInstance(context).getSqLiteDatabase().delete("bone_table_cache_info", where, selectionArgs);
        return result > 0;
    }


    /**
     * 按键查询一条缓存数据，不存在时返回 null
     */
    public static DBCacheBean query(Context context, String key) {
        // The format yields "key=?", and the key travels as a bound argument rather than as part
        // of the SQL text.
        String where = String.format("%s=?", "key");
        String[] selectionArgs = new String[]{key};
        Cursor cursor = SqlLiteHelper.getInstance(context).getSqLiteDatabase().query("bone_table_cache_info", null, where, selectionArgs, null, null, null);
        List<DBCacheBean> cacheList = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                DBCacheBean cacheInfo = DBCacheTable.parse(cursor);
                cacheList.add(cacheInfo);
            }
            closeCursor(cursor);
        }
        // Returns null when nothing matched; when several rows share the key, only the first row
        // read is returned.
        if (cacheList.isEmpty()) {
            return null;
        }
        return cacheList.get(0);
    }


    private static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
