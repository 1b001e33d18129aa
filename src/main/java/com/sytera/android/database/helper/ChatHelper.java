/*
 * Stores and reads chat messages in bone_table_chat_info, matching rows on three different
 * columns. chat_primary_id holds the bean's id and is used by insertOrUpdate and querySingle;
 * chat_id is used by query, queryCount and deleteChat; session_id is used by the paged listing and
 * by delete. insertOrUpdate relies on querySingle to choose between insert and update. Every read
 * parses rows through DBChatTable and closes its cursor before returning.
 */
package com.sytera.android.database.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sytera.android.database.common.SqlLiteHelper;
import com.sytera.android.database.entity.DBChatBean;
import com.sytera.android.database.table.DBChatTable;

import java.util.ArrayList;
import java.util.List;

/**
 * DESCRIPTION：
 * 聊天表数据存取辅助类
 */

public class ChatHelper {

    /**
     * 存储到数据库
     */
    public static long insertOrUpdate(Context context, DBChatBean newBean) {
        // The id is turned into a string with "" + so it can be bound as a selection argument; a
        // row found under chat_primary_id sends the bean to update instead of insert.
        DBChatBean dbDownloadCurrentInfo = querySingle(context, "" + newBean.getId());
        if (dbDownloadCurrentInfo == null) {
            ContentValues contentValues = DBChatTable.parse(newBean);
            // This branch returns the row ID from insert (-1 on error), while the other branch
            // returns the count of updated rows, so the same long means different things depending
            // on the path taken.
            return SqlLiteHelper.getInstance(context).getSqLiteDatabase().insert("bone_table_chat_info", null, contentValues);
        } else {
            String where = String.format("%s=?", "chat_primary_id");
            String[] selectionArgs = new String[]{String.valueOf(newBean.getId())};
            ContentValues contentValues = DBChatTable.parse(newBean);
            return SqlLiteHelper.getInstance(context).getSqLiteDatabase().update("bone_table_chat_info", contentValues, where, selectionArgs);
        }

    }


    /**
     * 分页查询某一会话下的对话，按时间倒序
     *
     * @param start 页码，从 1 开始
     * @param size  每页条数
     */
    public static List<DBChatBean> queryChatListBySessionId(Context context, String sessionId, int start, int size) {
        String where = String.format("%s=?", "session_id");
        String[] selectionArgs = new String[]{sessionId};
        // Pages start at 1. For example, start 1 with size 20 gives offset 0, and start 3 with
        // size 20 gives offset 40.
        int startIndex = (start - 1) * size;
        // SQLite 的 limit 形式为 "偏移量,条数"
        String limits = startIndex + "," + size;
        // The LIMIT applies after the "chat_time DESC" ordering, so page 1 holds the most recent
        // messages of the session.
        Cursor cursor = SqlLiteHelper.getInstance(context).getSqLiteDatabase().query("bone_table_chat_info", null, where, selectionArgs, null, null, "chat_time DESC", limits);
        List<DBChatBean> cacheList = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                DBChatBean cacheInfo = DBChatTable.parse(cursor);
                cacheList.add(cacheInfo);
            }
            closeCursor(cursor);
        }
        return cacheList;
    }


    /**
     * 按主键查询
     */
    public static DBChatBean querySingle(Context context, String id) {
        String where = String.format("%s=?", "chat_primary_id");
        String[] selectionArgs = new String[]{"" + id};
        Cursor cursor = SqlLiteHelper.getInstance(context).getSqLiteDatabase().query("bone_table_chat_info", null, where, selectionArgs, null, null, null);
        DBChatBean chatInfo = null;
        if (cursor != null) {
            // Each matching row overwrites chatInfo, so when several rows match, the last one read
            // is returned; null is returned when none match.
            while (cursor.moveToNext()) {
                chatInfo = DBChatTable.parse(cursor);
            }
            closeCursor(cursor);
        }
        return chatInfo;
    }


    /**
     * 按 chat_id 查询
     */
    public static DBChatBean query(Context context, String chatId) {
        String where = String.format("%s=?", "chat_id");
        String[] selectionArgs = new String[]{chatId};
        Cursor cursor = SqlLiteHelper.getInstance(context).getSqLiteDatabase().query("bone_table_chat_info", null, where, selectionArgs, null, null, null);
        DBChatBean chatInfo = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // As in querySingle, the last row read wins when several rows share the chat_id.
                chatInfo = DBChatTable.parse(cursor);
            }
            closeCursor(cursor);
        }
        return chatInfo;
    }


    /**
     * 统计 chat_id 匹配的记录数
     */
    public static int queryCount(Context context, String sessionId) {
        // Counts rows whose chat_id equals the argument; the argument is bound against chat_id,
        // not session_id.
        String sql = String.format("select count(*) from %s where chat_id = ?", "bone_table_chat_info");
        Cursor cursor = SqlLiteHelper.getInstance(context).getSqLiteDatabase().rawQuery(sql, new String[]{sessionId});
        int count = 0;
        // count(*) produces one row with one column, and looking that column up by its own name
        // resolves to index 0.
        while (cursor.moveToNext()) {
            count = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(0)));
        }
        closeCursor(cursor);
        return count;
    }


    /**
     * 某一会话下，全部的对话数据
     */
    public static boolean delete(Context context, String sessionId) {
        String where = String.format("%s=?", "session_id");
        String[] selectionArgs = new String[]{sessionId};
        int result = SqlLiteHelper.getInstance(context).getSqLiteDatabase().delete("bone_table_chat_info", where, selectionArgs);
        return result > 0;
    }

    /**
     * Takes a comma-separated list of chat ids. Each piece is trimmed, one surrounding pair of
     * matching single or double quotes is removed, and empty pieces are dropped. For example, "a,
     * 'b',\"c\", ," yields a, b and c.
     */
    public static void deleteChat(Context context, String chatIds) {
        List<String> ids = new ArrayList<>();
        if (chatIds != null) {
            for (String id : chatIds.split(",")) {
                String value = id.trim();
                // The length of at least 2 keeps a lone quote character such as "'" from counting
                // as both its opening and closing quote; such a piece is kept unchanged.
                if (value.length() >= 2
                        && ((value.startsWith("'") && value.endsWith("'"))
                        || (value.startsWith("\"") && value.endsWith("\"")))) {
                    value = value.substring(1, value.length() - 1);
                }
                if (!value.isEmpty()) {
                    ids.add(value);
                }
            }
        }
        // With null input, or when every piece is empty, nothing is executed.
        if (ids.isEmpty()) {
            return;
        }
        // One "?" is added per id, so three ids give "?,?,?" and every value is passed as a bound
        // argument.
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            if (i > 0) {
                placeholders.append(",");
            }
            placeholders.append("?");
        }
        // The upper-case table and column names refer to bone_table_chat_info and chat_id, because
        // SQLite identifiers are case-insensitive.
        String sql = "DELETE FROM BONE_TABLE_CHAT_INFO WHERE CHAT_ID IN (" + placeholders + ")";
        // execSQL returns nothing, so unlike the other delete methods this one reports no count of
        // removed rows.
        SqlLiteHelper.getInstance(context).getSqLiteDatabase().execSQL(sql, ids.toArray());
    }

    private static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
