/*
 * Defines the schema of the cache table and converts between its rows and DBCacheBean.
 * parse(Cursor) reads the row at the cursor's current position into a new bean. parse(DBCacheBean)
 * builds the ContentValues for an insert or update. The id column is read back but never written,
 * so SQLite assigns it through AUTOINCREMENT.
 */
package com.sytera.android.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.sytera.android.database.entity.DBCacheBean;

public class DBCacheTable {

    public static final String DB_CACHE_ID = "id";
    public static final String DB_CACHE_KEY = "key";
    public static final String DB_CACHE_DATA = "data";
    public static final String DB_CACHE_DATE = "date";
    public static final String DB_CACHE_VALIDITY = "validity";
    public static final String DB_CACHE_EXTEND = "extendParam";
    public static final String DB_CACHE_EXTEND2 = "extendParam2";

    public static final String DB_TABLE_CACHE = "bone_table_cache_info";
    public static final String DROP_TABLE_CACHE = String.format("DROP TABLE IF EXISTS %s", DB_TABLE_CACHE);
    /**
     * date is declared text, so a long put into it is stored as text and getLong converts it back.
     * validity is declared long, which is not a SQLite type name and by the affinity rules gives
     * it NUMERIC affinity.
     */
    public static final String CREATE_TABLE_CACHE = String.format("CREATE TABLE IF NOT EXISTS %s (" +
                    "%s integer primary key autoincrement, %s text, %s text, %s text, %s long, %s text , %s text) ",
            DB_TABLE_CACHE,
            DB_CACHE_ID, DB_CACHE_KEY, DB_CACHE_DATA, DB_CACHE_DATE, DB_CACHE_VALIDITY, DB_CACHE_EXTEND, DB_CACHE_EXTEND2);

    /**
     * Expects the cursor to sit on a row whose projection includes each of the five columns read
     * here, as a query with null columns does.
     */
    public static DBCacheBean parse(Cursor cursor) {
        DBCacheBean dbCacheBean = new DBCacheBean();
        dbCacheBean.setId(cursor.getInt(cursor.getColumnIndex(DBCacheTable.DB_CACHE_ID)));
        dbCacheBean.setKey(cursor.getString(cursor.getColumnIndex(DBCacheTable.DB_CACHE_KEY)));
        dbCacheBean.setData(cursor.getString(cursor.getColumnIndex(DBCacheTable.DB_CACHE_DATA)));
        dbCacheBean.setDate(cursor.getLong(cursor.getColumnIndex(DBCacheTable.DB_CACHE_DATE)));
        dbCacheBean.setValidity(cursor.getLong(cursor.getColumnIndex(DBCacheTable.DB_CACHE_VALIDITY)));
        return dbCacheBean;
    }

    /**
     * Leaves out id so an insert lets AUTOINCREMENT choose it and an update keeps the existing id.
     */
    public static ContentValues parse(DBCacheBean dbCacheBean) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DBCacheTable.DB_CACHE_KEY, dbCacheBean.getKey());
        contentValues.put(DBCacheTable.DB_CACHE_DATA, dbCacheBean.getData());
        contentValues.put(DBCacheTable.DB_CACHE_DATE, dbCacheBean.getDate());
        contentValues.put(DBCacheTable.DB_CACHE_VALIDITY, dbCacheBean.getValidity());
        return contentValues;
    }
}
