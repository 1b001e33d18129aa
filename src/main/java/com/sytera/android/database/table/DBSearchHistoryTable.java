/*
 * Defines the search history table used by SearchHistoryHelper and maps its rows to and from
 * DBSearchHistoryBean. The helper sorts by the autoincrement id to tell older keywords from newer
 * ones. parse(DBSearchHistoryBean) therefore leaves id out and lets SQLite assign a larger value
 * on each insert.
 */
package com.sytera.android.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.sytera.android.database.entity.DBSearchHistoryBean;

public class DBSearchHistoryTable {

    /**
     * AUTOINCREMENT gives each new row a higher id than any row ever inserted, deleted ones
     * included, so id order matches insertion order.
     */
    public static final String DB_HISTORY_ID = "id";
    public static final String DB_HISTORY_UID = "uid";
    /**
     * Has no unique constraint, so one keyword can occupy several rows; SearchHistoryHelper
     * deletes the old rows before it inserts.
     */
    public static final String DB_HISTORY_KEY_WORD = "keyWord";
    public static final String DB_HISTORY_DATE = "date";
    public static final String DB_HISTORY_COUNT = "count";
    public static final String DB_HISTORY_WEIGHT = "weight";
    public static final String DB_HISTORY_EXTEND_PARAM = "extendParam";

    public static final String DB_TABLE_HISTORY = "bone_table_search_history_info";
    public static final String DROP_TABLE_HISTORY = String.format("DROP TABLE IF EXISTS %s", DB_TABLE_HISTORY);
    /**
     * Seven columns: date declared long (NUMERIC affinity), count and weight integer, uid, keyWord
     * and extendParam text.
     */
    public static final String CREATE_TABLE_HISTORY = String.format("CREATE TABLE IF NOT EXISTS %s (" +
                    "%s integer primary key autoincrement, %s text, %s text, %s long, %s integer, %s integer , %s text) ",
            DB_TABLE_HISTORY,
            DB_HISTORY_ID, DB_HISTORY_UID, DB_HISTORY_KEY_WORD, DB_HISTORY_DATE, DB_HISTORY_COUNT, DB_HISTORY_WEIGHT, DB_HISTORY_EXTEND_PARAM);

    /**
     * Reads six columns from the current row, including id, which the helper's ordering relies on;
     * count and weight use getInt.
     */
    public static DBSearchHistoryBean parse(Cursor cursor) {
        DBSearchHistoryBean dbHistoryBean = new DBSearchHistoryBean();
        dbHistoryBean.setId(cursor.getInt(cursor.getColumnIndex(DBSearchHistoryTable.DB_HISTORY_ID)));
        dbHistoryBean.setUid(cursor.getString(cursor.getColumnIndex(DBSearchHistoryTable.DB_HISTORY_UID)));
        dbHistoryBean.setKeyWord(cursor.getString(cursor.getColumnIndex(DBSearchHistoryTable.DB_HISTORY_KEY_WORD)));
        dbHistoryBean.setDate(cursor.getLong(cursor.getColumnIndex(DBSearchHistoryTable.DB_HISTORY_DATE)));
        dbHistoryBean.setCount(cursor.getInt(cursor.getColumnIndex(DBSearchHistoryTable.DB_HISTORY_COUNT)));
        dbHistoryBean.setWeight(cursor.getInt(cursor.getColumnIndex(DBSearchHistoryTable.DB_HISTORY_WEIGHT)));
        return dbHistoryBean;
    }

    /**
     * SearchHistoryHelper calls this after addCount, so the count written is whatever the bean
     * holds at that point.
     */
    public static ContentValues parse(DBSearchHistoryBean dbHistoryBean) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DBSearchHistoryTable.DB_HISTORY_UID, dbHistoryBean.getUid());
        contentValues.put(DBSearchHistoryTable.DB_HISTORY_KEY_WORD, dbHistoryBean.getKeyWord());
        contentValues.put(DBSearchHistoryTable.DB_HISTORY_DATE, dbHistoryBean.getDate());
        contentValues.put(DBSearchHistoryTable.DB_HISTORY_COUNT, dbHistoryBean.getCount());
        contentValues.put(DBSearchHistoryTable.DB_HISTORY_WEIGHT, dbHistoryBean.getWeight());
        return contentValues;
    }
}
