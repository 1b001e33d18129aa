/*
 * Writes and reads timeline entries in bone_table_circle_info, grouped by the groupId column. The
 * list form of insert runs the single-bean insert for each element inside one transaction on the
 * database returned by SqlLiteHelper. query returns every entry of a group, and queryVideoPath
 * reads only the videoPath column. The TYPE_ constants are string values for an entry's type; none
 * of the methods here read them.
 */
package com.sytera.android.database.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sytera.android.database.common.SqlLiteHelper;
import com.sytera.android.database.entity.DBCircleBean;
import com.sytera.android.database.table.DBCircleTable;

import java.util.ArrayList;
import java.util.List;

/**
 * DESCRIPTION：
 * <p>
 * 时间流表操作辅助类
 */

public class CircleHelper {
    /***
     * 类型
     */
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_LINK = "link";
    public static final String TYPE_GOODS = "goods";
    public static final String TYPE_ACTIVE = "active";
    public static final String TYPE_LIVE = "live";


    /**
     * 保存一条数据数据
     *
     * @param context 上下文
     * @param bean    一条动态数据
     * @return true 一定成功， false表示失败
     */
    public static boolean insert(Context context, DBCircleBean bean) {
        // No lookup happens before the insert, so nothing here stops several rows from sharing a
        // groupId.
        ContentValues contentValues = DBCircleTable.parse(bean);
        long result = SqlLiteHelper.getInstance(context).getSqLiteDatabase().insert("bone_table_circle_info", null, contentValues);
        return result > 0;
    }


    /**
     * 在一个事务中插入列表数据
     */
    public static void insert(Context context, List<DBCircleBean> list) {
        // A null or empty list returns before any transaction is opened.
        if (list == null || list.isEmpty()) {
            return;
        }
        SQLiteDatabase sqLiteDatabase = SqlLiteHelper.getInstance(context).getSqLiteDatabase();
        // When the database is not open, the whole list is skipped without notice.
        if (sqLiteDatabase.isOpen()) {
            sqLiteDatabase.beginTransaction();
            try {
                // A failed insert returns false and the loop goes on; only an exception ends the
                // loop early. Even then, the finally block marks the transaction successful and
                // ends it, so rows written before the failure are kept.
                for (DBCircleBean cmInfo : list) {
                    insert(context, cmInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                sqLiteDatabase.setTransactionSuccessful();
                sqLiteDatabase.endTransaction();
            }
        }
    }


    /**
     * 删除全部的动态数据
     */
    public static boolean delete(Context context) {
        int result = SqlLiteHelper.getInstance(context).getSqLiteDatabase().delete("bone_table_circle_info", null, null);
        return result > 0;
    }


    /**
     * 按 groupId 查询
     */
    public static List<DBCircleBean> query(Context context, String groupId) {
        String where = String.format("%s=?", "groupId");
        String[] selectionArgs = new String[]{groupId};
        Cursor cursor = SqlLiteHelper.getInstance(context).getSqLiteDatabase().query("bone_table_circle_info", null, where, selectionArgs, null, null, null);
        List<DBCircleBean> list = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                DBCircleBean cacheInfo = DBCircleTable.parse(cursor);
                list.add(cacheInfo);
            }
            closeCursor(cursor);
        }
        return list;
    }


    /**
     * 获取视频路径
     */
    public static String queryVideoPath(Context context, String groupId) {
        // Builds "select videoPath from bone_table_circle_info where groupId=?", with the group id
        // bound as an argument.
        String sql = String.format("select %s from %s where %s=?", "videoPath",
                "bone_table_circle_info", "groupId");
        // An empty string is returned both for a null groupId and when no row matches.
        String path = "";
        if (groupId == null) {
            return path;
        }
        Cursor cursor = SqlLiteHelper.getInstance(context).getSqLiteDatabase().rawQuery(sql, new String[]{groupId});
        if(cursor != null){
            while (cursor.moveToNext()){
                // When several rows share the groupId, the path from the last row read is
                // returned.
                path = cursor.getString(cursor.getColumnIndex("videoPath"));
            }
            closeCursor(cursor);
        }
        return path;
    }


    private static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
