/*
 * Defines the chat message table and maps its rows to and from DBChatBean. parse(Cursor) fills a
 * bean from the row at the cursor's current position. parse(DBChatBean) produces ContentValues for
 * an insert or update. The primary key chat_primary_id is read back but never written, so SQLite
 * supplies it on insert.
 */
package com.sytera.android.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.sytera.android.database.entity.DBChatBean;

public class DBChatTable {

    /**
     * Declared integer primary key, which makes it an alias for the rowid; when it is omitted on
     * insert, SQLite assigns the next rowid.
     */
    public static final String DB_CHAT_PRIMARY_ID = "chat_primary_id";
    public static final String DB_CHAT_ID = "chat_id";
    public static final String DB_CHAT_SESSION_ID = "session_id";
    public static final String DB_CHAT_SEND_UID = "chat_send_uid";
    public static final String DB_CHAT_RECEIVE_UID = "chat_receive_uid";
    public static final String DB_CHAT_CONTENT = "chat_content";
    public static final String DB_CHAT_TIME = "chat_time";
    public static final String DB_CHAT_CONTENT_TYPE = "chat_content_type";
    public static final String DB_CHAT_STATUS = "chat_status";
    public static final String DB_CHAT_POSITION = "chat_position";
    public static final String DB_CHAT_ORIGINAL_PICTURE = "original_picture";
    public static final String DB_CHAT_THUMBNAIL = "thumbnail";

    public static final String DB_TABLE_CHAT = "bone_table_chat_info";
    public static final String DROP_TABLE_CHAT = String.format("DROP TABLE IF EXISTS %s", DB_TABLE_CHAT);
    /**
     * Thirteen placeholders: the table name plus twelve columns, whose order must match the
     * argument list. session_id comes after chat_position here though its constant is declared
     * third, and chat_time, chat_content_type and chat_status are the integer columns.
     */
    public static final String CREATE_TABLE_CHAT = String.format("CREATE TABLE IF NOT EXISTS %s (" +
                    "%s integer primary key, %s text, %s text, %s text, %s text, %s integer, %s integer, %s integer, %s text , %s text , %s text , %s text) ",
            DB_TABLE_CHAT,
            DB_CHAT_PRIMARY_ID, DB_CHAT_ID, DB_CHAT_SEND_UID, DB_CHAT_RECEIVE_UID, DB_CHAT_CONTENT, DB_CHAT_TIME, DB_CHAT_CONTENT_TYPE, DB_CHAT_STATUS, DB_CHAT_POSITION, DB_CHAT_SESSION_ID, DB_CHAT_ORIGINAL_PICTURE, DB_CHAT_THUMBNAIL);

    /**
     * Reads all twelve columns, including the primary key into setId; chat_time uses getLong
     * because a value stored in that integer column can exceed int range.
     */
    public static DBChatBean parse(Cursor cursor) {
        DBChatBean dbChatBean = new DBChatBean();
        dbChatBean.setId(cursor.getInt(cursor.getColumnIndex(DBChatTable.DB_CHAT_PRIMARY_ID)));
        dbChatBean.setChatId(cursor.getString(cursor.getColumnIndex(DBChatTable.DB_CHAT_ID)));
        dbChatBean.setChatSendUid(cursor.getString(cursor.getColumnIndex(DBChatTable.DB_CHAT_SEND_UID)));
        dbChatBean.setChatReceiveUid(cursor.getString(cursor.getColumnIndex(DBChatTable.DB_CHAT_RECEIVE_UID)));
        dbChatBean.setChatContent(cursor.getString(cursor.getColumnIndex(DBChatTable.DB_CHAT_CONTENT)));
        dbChatBean.setChatTime(cursor.getLong(cursor.getColumnIndex(DBChatTable.DB_CHAT_TIME)));
        dbChatBean.setChatContentType(cursor.getInt(cursor.getColumnIndex(DBChatTable.DB_CHAT_CONTENT_TYPE)));
        dbChatBean.setChatStatus(cursor.getInt(cursor.getColumnIndex(DBChatTable.DB_CHAT_STATUS)));
        dbChatBean.setChatPosition(cursor.getString(cursor.getColumnIndex(DBChatTable.DB_CHAT_POSITION)));
        dbChatBean.setSessionId(cursor.getString(cursor.getColumnIndex(DBChatTable.DB_CHAT_SESSION_ID)));
        dbChatBean.setThumbnail(cursor.getString(cursor.getColumnIndex(DBChatTable.DB_CHAT_THUMBNAIL)));
        dbChatBean.setOriginalPicture(cursor.getString(cursor.getColumnIndex(DBChatTable.DB_CHAT_ORIGINAL_PICTURE)));
        return dbChatBean;
    }

    /**
     * Writes every column except chat_primary_id, so the same values serve an insert, where SQLite
     * assigns the key, and an update matched by a where clause.
     */
    public static ContentValues parse(DBChatBean dbChatBean) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DBChatTable.DB_CHAT_ID, dbChatBean.getChatId());
        contentValues.put(DBChatTable.DB_CHAT_SEND_UID, dbChatBean.getChatSendUid());
        contentValues.put(DBChatTable.DB_CHAT_RECEIVE_UID, dbChatBean.getChatReceiveUid());
        contentValues.put(DBChatTable.DB_CHAT_CONTENT, dbChatBean.getChatContent());
        contentValues.put(DBChatTable.DB_CHAT_TIME, dbChatBean.getChatTime());
        contentValues.put(DBChatTable.DB_CHAT_CONTENT_TYPE, dbChatBean.getChatContentType());
        contentValues.put(DBChatTable.DB_CHAT_STATUS, dbChatBean.getChatStatus());
        contentValues.put(DBChatTable.DB_CHAT_POSITION, dbChatBean.getChatPosition());
        contentValues.put(DBChatTable.DB_CHAT_SESSION_ID, dbChatBean.getSessionId());
        contentValues.put(DBChatTable.DB_CHAT_THUMBNAIL, dbChatBean.getThumbnail());
        contentValues.put(DBChatTable.DB_CHAT_ORIGINAL_PICTURE, dbChatBean.getOriginalPicture());
        return contentValues;
    }
}
