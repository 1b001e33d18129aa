/*
 * Keeps one row per chat session in bone_table_chat_user_info, matching rows on the sessionId
 * column. insertOrUpdate calls queryBySessionId and then either inserts or updates.
 * queryChatSessionList joins this table with bone_table_chat_info to list a login user's sessions.
 * Unlike the other reads, it returns the open Cursor, so the caller owns that cursor and must
 * close it, for example with the public closeCursor.
 */
package com.sytera.android.database.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sytera.android.database.common.SqlLiteHelper;
import com.sytera.android.database.entity.DBChatUserBean;
import com.sytera.android.database.table.DBChatUserTable;

/**
 * DESCRIPTION：
 * 聊天系统的会话数据操作
 */

public class ChatUserHelper {

    /**
     * 存储到数据库
     */
    public static long insertOrUpdate(Context context, DBChatUserBean newBean) {
        // A non-null match leads to an update. As in the chat table helper, the long returned is a
        // row ID after insert but an updated-row count after update.
        DBChatUserBean chatSessionBean = queryBySessionId(context, "" + newBean.getSessionId());
        if (chatSessionBean == null) {
            ContentValues contentValues = DBChatUserTable.parse(newBean);
            long result = SqlLiteHelper.getInstance(context).getSqLiteDatabase().insert("bone_table_chat_user_info", null, contentValues);
            return result;
        } else {
            String where = String.format("%s=?", "sessionId");
            String[] selectionArgs = new String[]{String.valueOf(newBean.getSessionId())};
            ContentValues contentValues = DBChatUserTable.parse(newBean);
            return SqlLiteHelper.getInstance(context).getSqLiteDatabase().update("bone_table_chat_user_info", contentValues, where, selectionArgs);
        }

    }



    /**
     * 统计某一会话的记录数
     */
    public static int queryCountBySessionId(Context context, String sessionId) {
        // count(*) yields a single row, so the loop below reads one value; 0 stays as the result
        // only if no row comes back.
        String sql = String.format("select count(*) from %s where sessionId = ?", "bone_table_chat_user_info");
        Cursor cursor = SqlLiteHelper.getInstance(context).getSqLiteDatabase().rawQuery(sql, new String[]{sessionId});
        int count = 0;
        while (cursor.moveToNext()) {
            count = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(0)));
        }
        closeCursor(cursor);
        return count;
    }


    /**
     * 查询
     */
    public static DBChatUserBean queryBySessionId(Context context, String sessionId) {
        String where = String.format("%s=?", "sessionId");
        String[] selectionArgs = new String[]{sessionId};
        Cursor cursor = SqlLiteHelper.getInstance(context).getSqLiteDatabase().query("bone_table_chat_user_info", null, where, selectionArgs, null, null, null);
        DBChatUserBean chatSessionBean = null;
        if (cursor != null) {
            // When several rows share the sessionId, the last row read is returned; null is
            // returned when none match.
            while (cursor.moveToNext()) {
                chatSessionBean = DBChatUserTable.parse(cursor);
            }
            closeCursor(cursor);
        }
        return chatSessionBean;
    }


    /**
     * 查询全部会话记录
     */
    public static Cursor queryChatSessionList(Context context, String uid) {
        // The inner join keeps only sessions that have at least one chat row. GROUP BY U.SESSIONID
        // collapses each session to one row, and SQLite fills the non-grouped columns of that row
        // from one of the group's chat rows. ORDER BY C.CHAT_TIME, ascending by default, sorts
        // sessions by that row's time.
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT *");
        sql.append("\n  FROM BONE_TABLE_CHAT_USER_INFO AS U");
        sql.append("\n       INNER JOIN");
        sql.append("\n       BONE_TABLE_CHAT_INFO AS C");
        sql.append("\n WHERE U.SESSIONID = C.SESSION_ID AND ");
        // Only sessions whose LOGIN_UID equals the bound uid are listed.
        sql.append("\n       U.LOGIN_UID = ?");
        sql.append("\n GROUP BY U.SESSIONID");
        sql.append("\n ORDER BY C.CHAT_TIME");
        return SqlLiteHelper.getInstance(context).getSqLiteDatabase()
                .rawQuery(sql.toString(), new String[]{uid});
    }


    public static boolean delete(Context context) {
        // A null where clause removes every session row; the result is false when the table was
        // already empty.
        int result = SqlLiteHelper.getInstance(context).getSqLiteDatabase().delete("bone_table_chat_user_info", null, null);
        return result > 0;
    }

    /**
     * 删除一条会话数据
     */
    public static boolean delete(Context context, String sessionId) {
        String where = String.format("%s=?", "sessionId");
        String[] selectionArgs = new String[]{sessionId};
        int result = SqlLiteHelper.getInstance(context).getSqLiteDatabase().delete("bone_table_chat_user_info", where, selectionArgs);
        return result > 0;
    }




    /**
     * This method is public so that callers of queryChatSessionList can close the cursor they
     * receive.
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
