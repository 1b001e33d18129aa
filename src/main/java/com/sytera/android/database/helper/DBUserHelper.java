/*
 * Stores users in bone_table_user_info, keyed by the uid column. insertOrUpdate looks the uid up
 * with querySingle and inserts a new row when none exists, or updates the found row otherwise.
 * delete empties the table. Reads parse rows through DBUserTable and close the cursor before
 * returning.
 */
package com.sytera.android.database.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sytera.android.database.common.SqlConfig;
import com.sytera.android.database.common.SqlLiteHelper;
import com.sytera.android.database.entity.DBUserBean;
import com.sytera.android.database.table.DBUserTable;

import java.util.ArrayList;
import java.util.List;

/**
 * DESCRIPTION：
 * <p>
 * 用户表的操作类
 */

public class DBUserHelper {

    /**
     * 更新或者存储
     */
    public static boolean insertOrUpdate(Context context, DBUserBean newBean) {
        // A null result means the uid is not stored yet; the nickname is used only in the log
        // messages.
        DBUserBean local = querySingle(context, newBean.getUid());
        if (local == null) {
            SqlConfig.log("新增一条用户数据：" + newBean.getNickName());
            ContentValues contentValues = DBUserTable.parse(newBean);
            long result = SqlLiteHelper.getInstance(context).getSqLiteDatabase().insert("bone_table_user_info", null, contentValues);
            // insert returns the new row ID, or -1 on error, so any positive value counts as
            // success.
            return result > 0;
        } else {
            SqlConfig.log("更新一条用户数据：" + newBean.getNickName());
            String where = String.format("%s=?", "uid");
            // The uid comes from the stored row and equals newBean's uid because the lookup
            // matched on it.
            String[] selectionArgs = new String[]{String.valueOf(local.getUid())};
            ContentValues contentValues = DBUserTable.parse(newBean);
            // update returns the number of rows changed; every row sharing the uid is overwritten.
            int result = SqlLiteHelper.getInstance(context).getSqLiteDatabase().update("bone_table_user_info", contentValues, where, selectionArgs);
            return result > 0;
        }
    }


    /**
     * 删除全部的用户信息
     */
    public static boolean delete(Context context) {
        // A null where clause deletes all users; the result is false when no rows were present.
        int result = SqlLiteHelper.getInstance(context).getSqLiteDatabase().delete("bone_table_user_info", null, null);
        return result > 0;
    }


    /**
     * 按 uid 查询单个用户
     */
    public static DBUserBean querySingle(Context context, String uid) {
        String where = String.format("%s=?", "uid");
        String[] args = {uid};
        Cursor cursor = SqlLiteHelper.getInstance(context).getSqLiteDatabase().query("bone_table_user_info", null, where, args, null, null, null);
        List<DBUserBean> list = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(DBUserTable.parse(cursor));
            }
            closeCursor(cursor);
        }
        // Returns null when no user has this uid; when several do, only the first row read is
        // returned.
        if (list.isEmpty()) return null;
        return list.get(0);
    }


    private static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
