/*
 * Defines the circle table and maps its rows to and from DBCircleBean. Every column except the
 * autoincrement id is stored as text. parse(Cursor) reads from the cursor's current row.
 * parse(DBCircleBean) builds ContentValues without id, so SQLite assigns it on insert.
 */
package com.sytera.android.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.sytera.android.database.entity.DBCircleBean;

public class DBCircleTable {

    /**
     * AUTOINCREMENT key: SQLite never reuses a value, so ids rise with insertion order.
     */
    public static final String DB_CIRCLE_ID = "id";
    public static final String DB_CIRCLE_UID = "uid";
    public static final String DB_CIRCLE_GROUP_ID = "groupId";
    public static final String DB_CIRCLE_TYPE = "circleType";
    public static final String DB_CIRCLE_CONTENT = "content";
    public static final String DB_CIRCLE_VIDEO_PATH = "videoPath";
    public static final String DB_CIRCLE_VIDEO_URL = "videoUrl";
    /**
     * Held in one text column and read with getString, so the bean gets the whole value as a
     * single string.
     */
    public static final String DB_CIRCLE_IMAGE_URLS = "imageUrls";
    public static final String DB_CIRCLE_GIDS = "gids";
    public static final String DB_CIRCLE_EXTEND_URL = "extendUrl";
    public static final String DB_CIRCLE_EXTEND_PARAM = "extendParam";

    public static final String DB_TABLE_CIRCLE = "bone_table_circle_info";
    public static final String DROP_TABLE_CIRCLE = String.format("DROP TABLE IF EXISTS %s", DB_TABLE_CIRCLE);
    /**
     * Eleven columns follow the table name; the argument list continues on the next line, and its
     * order must match the placeholders one for one.
     */
    public static final String CREATE_TABLE_CIRCLE = String.format("CREATE TABLE IF NOT EXISTS %s (" +
                    "%s integer primary key autoincrement, %s text, %s text, %s text, %s text, %s text , %s text , %s text , %s text , %s text , %s text) ",
            DB_TABLE_CIRCLE,
            DB_CIRCLE_ID, DB_CIRCLE_UID, DB_CIRCLE_GROUP_ID, DB_CIRCLE_TYPE, DB_CIRCLE_CONTENT
            , DB_CIRCLE_VIDEO_PATH, DB_CIRCLE_VIDEO_URL, DB_CIRCLE_IMAGE_URLS, DB_CIRCLE_GIDS, DB_CIRCLE_EXTEND_URL, DB_CIRCLE_EXTEND_PARAM);

    /**
     * Reads id with getInt and nine text columns with getString; the cursor must sit on a row that
     * includes each of these columns.
     */
    public static DBCircleBean parse(Cursor cursor) {
        DBCircleBean dbCircleBean = new DBCircleBean();
        dbCircleBean.setId(cursor.getInt(cursor.getColumnIndex(DBCircleTable.DB_CIRCLE_ID)));
        dbCircleBean.setUid(cursor.getString(cursor.getColumnIndex(DBCircleTable.DB_CIRCLE_UID)));
        dbCircleBean.setGroupId(cursor.getString(cursor.getColumnIndex(DBCircleTable.DB_CIRCLE_GROUP_ID)));
        dbCircleBean.setCircleType(cursor.getString(cursor.getColumnIndex(DBCircleTable.DB_CIRCLE_TYPE)));
        dbCircleBean.setContent(cursor.getString(cursor.getColumnIndex(DBCircleTable.DB_CIRCLE_CONTENT)));
        dbCircleBean.setVideoPath(cursor.getString(cursor.getColumnIndex(DBCircleTable.DB_CIRCLE_VIDEO_PATH)));
        dbCircleBean.setVideoUrl(cursor.getString(cursor.getColumnIndex(DBCircleTable.DB_CIRCLE_VIDEO_URL)));
        dbCircleBean.setImageUrls(cursor.getString(cursor.getColumnIndex(DBCircleTable.DB_CIRCLE_IMAGE_URLS)));
        dbCircleBean.setGids(cursor.getString(cursor.getColumnIndex(DBCircleTable.DB_CIRCLE_GIDS)));
        dbCircleBean.setExtendUrl(cursor.getString(cursor.getColumnIndex(DBCircleTable.DB_CIRCLE_EXTEND_URL)));
        return dbCircleBean;
    }

    /**
     * Puts nine text fields and leaves id to SQLite; a null from a getter is stored as SQL NULL.
     */
    public static ContentValues parse(DBCircleBean dbCircleBean) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DBCircleTable.DB_CIRCLE_UID, dbCircleBean.getUid());
        contentValues.put(DBCircleTable.DB_CIRCLE_GROUP_ID, dbCircleBean.getGroupId());
        contentValues.put(DBCircleTable.DB_CIRCLE_TYPE, dbCircleBean.getCircleType());
        contentValues.put(DBCircleTable.DB_CIRCLE_CONTENT, dbCircleBean.getContent());
        contentValues.put(DBCircleTable.DB_CIRCLE_VIDEO_PATH, dbCircleBean.getVideoPath());
        contentValues.put(DBCircleTable.DB_CIRCLE_VIDEO_URL, dbCircleBean.getVideoUrl());
        contentValues.put(DBCircleTable.DB_CIRCLE_IMAGE_URLS, dbCircleBean.getImageUrls());
        contentValues.put(DBCircleTable.DB_CIRCLE_GIDS, dbCircleBean.getGids());
        contentValues.put(DBCircleTable.DB_CIRCLE_EXTEND_URL, dbCircleBean.getExtendUrl());
        return contentValues;
    }
}
