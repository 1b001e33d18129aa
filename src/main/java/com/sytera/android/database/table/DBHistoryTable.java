/*
 * Defines the view history table and maps its rows to and from DBHistoryBean. parse(Cursor) reads
 * id, bid, uid, type, date, url and text from the cursor's current row. parse(DBHistoryBean)
 * writes the same fields except id, which AUTOINCREMENT supplies on insert.
 */
package com.sytera.android.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.sytera.android.database.entity.DBHistoryBean;

public class DBHistoryTable {
    public static final String DB_HISTORY_ID = "id";
    public static final String DB_HISTORY_EXTENDS1 = "extendParam1";
    public static final String DB_HISTORY_EXTENDS2 = "extendParam2";
    public static final String DB_HISTORY_BID = "bid";
    public static final String DB_HISTORY_UID = "uid";
    public static final String DB_HISTORY_TYPE = "type";
    public static final String DB_HISTORY_DATE = "date";
    public static final String DB_HISTORY_URL = "url";
    public static final String DB_HISTORY_TEXT = "text";

    public static final String DB_TABLE_HISTORY = "bone_table_view_history_info";
    public static final String DROP_TABLE_HISTORY = String.format("DROP TABLE IF EXISTS %s", DB_TABLE_HISTORY);
    /**
     * Nine columns: id as the autoincrement key, date declared long, which SQLite's affinity rules
     * treat as NUMERIC, and the rest declared text.
     */
    public static final String CREATE_TABLE_HISTORY = String.format("CREATE TABLE IF NOT EXISTS %s (" +
                    "%s integer primary key autoincrement, %s text, %s text, %s text, %s long, %s text , %s text, %s text, %s text) ",
            DB_TABLE_HISTORY,
            DB_HISTORY_ID, DB_HISTORY_BID, DB_HISTORY_UID, DB_HISTORY_TYPE, DB_HISTORY_DATE, DB_HISTORY_URL, DB_HISTORY_TEXT, DB_HISTORY_EXTENDS1, DB_HISTORY_EXTENDS2);


    /**
     * date is read with getLong to keep its full range; the cursor must be on a row whose
     * projection includes each column named here.
     */
    public static DBHistoryBean parse(Cursor cursor) {
        DBHistoryBean dbHistoryBean = new DBHistoryBean();
        dbHistoryBean.setId(cursor.getInt(cursor.getColumnIndex(DBHistoryTable.DB_HISTORY_ID)));
        dbHistoryBean.setBid(cursor.getString(cursor.getColumnIndex(DBHistoryTable.DB_HISTORY_BID)));
        dbHistoryBean.setUid(cursor.getString(cursor.getColumnIndex(DBHistoryTable.DB_HISTORY_UID)));
        dbHistoryBean.setType(cursor.getString(cursor.getColumnIndex(DBHistoryTable.DB_HISTORY_TYPE)));
        dbHistoryBean.setDate(cursor.getLong(cursor.getColumnIndex(DBHistoryTable.DB_HISTORY_DATE)));
        dbHistoryBean.setUrl(cursor.getString(cursor.getColumnIndex(DBHistoryTable.DB_HISTORY_URL)));
        dbHistoryBean.setText(cursor.getString(cursor.getColumnIndex(DBHistoryTable.DB_HISTORY_TEXT)));
        return dbHistoryBean;
    }

    /**
     * id is left out, so each insert gets a fresh id that is never reused and an update keeps the
     * row's id.
     */
    public static ContentValues parse(DBHistoryBean dbHistoryBean) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DBHistoryTable.DB_HISTORY_BID, dbHistoryBean.getBid());
        contentValues.put(DBHistoryTable.DB_HISTORY_UID, dbHistoryBean.getUid());
        contentValues.put(DBHistoryTable.DB_HISTORY_TYPE, dbHistoryBean.getType());
        contentValues.put(DBHistoryTable.DB_HISTORY_DATE, dbHistoryBean.getDate());
        contentValues.put(DBHistoryTable.DB_HISTORY_URL, dbHistoryBean.getUrl());
        contentValues.put(DBHistoryTable.DB_HISTORY_TEXT, dbHistoryBean.getText());
        return contentValues;
    }
}
