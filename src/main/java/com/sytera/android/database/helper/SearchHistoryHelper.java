/*
 * Keeps a capped list of search keywords in the search history table, with all static methods
 * reaching the database through SqlLiteHelper.getInstance(context).getSqLiteDatabase().
 * insertOrUpdate is the write path. It looks the keyword up with querySingle, removes any existing
 * rows for it, and inserts a fresh row so that row receives the highest id. It then calls
 * deleteLast to trim the table. Recency comes only from the autoincrement id, so query(context,
 * true) yields oldest first and query(context, false) newest first. Rows pass to and from beans
 * through DBSearchHistoryTable.parse.
 */
package com.sytera.android.database.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sytera.android.database.common.SqlLiteHelper;
import com.sytera.android.database.entity.DBSearchHistoryBean;
import com.sytera.android.database.table.DBSearchHistoryTable;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryHelper {

    private static final String TAG = "common";
    /**
     * Row limit checked by deleteLast: trimming starts only once the table holds more than 50
     * rows, e.g. on the 51st distinct keyword.
     */
    private static final int MAX_COUNT_SAVE = 50;


    /**
     * Returns false without touching the table when bean.isEmpty(). Otherwise it returns whether
     * the insert produced a positive row id, since SQLiteDatabase.insert returns -1 on failure.
     * The trim runs after either branch and does not affect the result.
     */
    public static boolean insertOrUpdate(Context context, DBSearchHistoryBean bean) {
        if (bean.isEmpty()) {
            return false;
        }
        boolean isSuccess = false;
        // Exact match on keyWord; SQLite's default text comparison is case-sensitive, so "Cat" and
        // "cat" are kept as separate entries.
        DBSearchHistoryBean searchHistoryBean = querySingle(context, bean.getKeyWord());
        if (searchHistoryBean == null) {
            ContentValues contentValues = DBSearchHistoryTable.parse(bean);
            isSuccess = SqlLiteHelper.getInstance(context).getSqLiteDatabase().insert(DBSearchHistoryTable.DB_TABLE_HISTORY, null, contentValues) > 0;
        } else {
            // Re-insert the keyword so it becomes the newest entry, carrying over its count
            boolean delete = delete(context, searchHistoryBean.getKeyWord());
            // The delete result only gates the log call; the insert below proceeds even if nothing
            // was removed.
            if (delete) {
                log(String.format("删除关键字【%s】成功！", searchHistoryBean.getKeyWord()));
            }
            // Must run before parse(bean) so that the stored count reaches the values written; the
            // old row is already gone, so only the new row carries it.
            bean.addCount(searchHistoryBean.getCount());
            ContentValues contentValues = DBSearchHistoryTable.parse(bean);
            isSuccess = SqlLiteHelper.getInstance(context).getSqLiteDatabase().insert(DBSearchHistoryTable.DB_TABLE_HISTORY, null, contentValues) > 0;
        }
        // Runs after the insert so the new row is counted; each call removes at most one keyword.
        deleteLast(context);
        return isSuccess;
    }

    public static boolean delete(Context context) {
        return SqlLiteHelper.getInstance(context).getSqLiteDatabase().delete(DBSearchHistoryTable.DB_TABLE_HISTORY, null, null) > 0;
    }

    /**
     * Deletes every row whose keyWord equals the argument, so duplicates of a keyword go together;
     * returns true when at least one row was removed.
     */
    public static boolean delete(Context context, String keyWord) {
        String key = String.format("%s=?", DBSearchHistoryTable.DB_HISTORY_KEY_WORD);
        String[] key_value = new String[]{keyWord};
        return SqlLiteHelper.getInstance(context).getSqLiteDatabase().delete(DBSearchHistoryTable.DB_TABLE_HISTORY, key, key_value) > 0;
    }

    /**
     * Removes the start oldest rows: the subquery takes ids in ascending order with LIMIT 0,start
     * (offset 0, count start), so start 10 drops the ten oldest entries. A start of 0 deletes
     * nothing; SQLite reads a negative limit as no limit, so a negative start empties the table.
     */
    public static void delete(Context context, int start) {
        String sql = String.format("delete from %s where id in (select id from %s order by id limit 0,%s)", DBSearchHistoryTable.DB_TABLE_HISTORY, DBSearchHistoryTable.DB_TABLE_HISTORY, String.valueOf(start));
        SqlLiteHelper.getInstance(context).getSqLiteDatabase().execSQL(sql);
    }

    /**
     * Reads the whole table oldest first and deletes the oldest row's keyword only when more than
     * MAX_COUNT_SAVE rows exist, so 51 rows drop to 50; returns false when no trim was needed.
     */
    public static boolean deleteLast(Context context) {
        List<DBSearchHistoryBean> dbHistoryBeans = query(context, true);
        if (!dbHistoryBeans.isEmpty() && dbHistoryBeans.size() > MAX_COUNT_SAVE) {
            return delete(context, dbHistoryBeans.get(0).getKeyWord());
        }
        return false;
    }

    /**
     * Returns the first matching row in the cursor's unspecified order, or null when none match;
     * insertOrUpdate uses that null to choose a plain insert.
     */
    public static DBSearchHistoryBean querySingle(Context context, String keyWord) {
        String key = String.format("%s=?", DBSearchHistoryTable.DB_HISTORY_KEY_WORD);
        String[] key_value = new String[]{keyWord};
        Cursor cursor = SqlLiteHelper.getInstance(context).getSqLiteDatabase().query(DBSearchHistoryTable.DB_TABLE_HISTORY, null, key, key_value, null, null, null);
        List<DBSearchHistoryBean> dbHistoryBeans = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                DBSearchHistoryBean dbHistoryBean = DBSearchHistoryTable.parse(cursor);
                dbHistoryBeans.add(dbHistoryBean);
            }
            closeCursor(cursor);
        }
        if (dbHistoryBeans.isEmpty()) {
            return null;
        }
        return dbHistoryBeans.get(0);
    }


    /**
     * Ascending id means oldest first because AUTOINCREMENT ids only grow; returns an empty list,
     * never null, when the table is empty or the cursor is null.
     */
    public static List<DBSearchHistoryBean> query(Context context, boolean isASC) {
        List<DBSearchHistoryBean> dbHistoryBeans = new ArrayList<>();
        String asc = isASC ? "id asc" : "id desc";
        Cursor cursor = SqlLiteHelper.getInstance(context).getSqLiteDatabase().query(DBSearchHistoryTable.DB_TABLE_HISTORY, null, null, null, null, null, asc);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                DBSearchHistoryBean dbHistoryBean = DBSearchHistoryTable.parse(cursor);
                dbHistoryBeans.add(dbHistoryBean);
            }
            closeCursor(cursor);
        }
        return dbHistoryBeans;
    }

    private static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    private static void log(String message) {
    }
}
