/*
 * Defines the chat user table and converts between its rows and DBChatUserBean. The uid column is
 * the integer primary key. Unlike the other five columns, it is read by parse(Cursor) but never
 * put by parse(DBChatUserBean).
 */
package com.sytera.android.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.sytera.android.database.entity.DBChatUserBean;

public class DBChatUserTable {

    /**
     * Integer primary key, so it aliases the rowid: an insert built from parse(DBChatUserBean)
     * gets its uid from SQLite's next rowid, not from the bean.
     */
    public static final String DB_CHAT_USER_UID = "uid";
    public static final String DB_CHAT_USER_NICK_NAME = "nickName";
    public static final String DB_CHAT_USER_USER_PHOTO = "userPhoto";
    public static final String DB_CHAT_USER_PET_PHOTO = "petPhotos";
    public static final String DB_CHAT_USER_SESSION_ID = "sessionId";
    public static final String DB_CHAT_USER_LOGIN_ID = "login_uid";

    public static final String DB_TABLE_CHAT_USER = "bone_table_chat_user_info";
    public static final String DROP_TABLE_CHAT_USER = String.format("DROP TABLE IF EXISTS %s", DB_TABLE_CHAT_USER);
    /**
     * Six columns: uid as integer primary key and the other five, including login_uid, as text.
     */
    public static final String CREATE_TABLE_CHAT_USER = String.format("CREATE TABLE IF NOT EXISTS %s (" +
                    "%s integer primary key, %s text, %s text, %s text, %s text, %s text) ",
            DB_TABLE_CHAT_USER,
            DB_CHAT_USER_UID, DB_CHAT_USER_NICK_NAME, DB_CHAT_USER_USER_PHOTO, DB_CHAT_USER_PET_PHOTO, DB_CHAT_USER_SESSION_ID, DB_CHAT_USER_LOGIN_ID);

    /**
     * Reads uid with getInt and the other five columns as strings; the userPhoto column goes into
     * setUserAvatar.
     */
    public static DBChatUserBean parse(Cursor cursor) {
        DBChatUserBean dbChatUserBean = new DBChatUserBean();
        dbChatUserBean.setUid(cursor.getInt(cursor.getColumnIndex(DBChatUserTable.DB_CHAT_USER_UID)));
        dbChatUserBean.setNickName(cursor.getString(cursor.getColumnIndex(DBChatUserTable.DB_CHAT_USER_NICK_NAME)));
        dbChatUserBean.setUserAvatar(cursor.getString(cursor.getColumnIndex(DBChatUserTable.DB_CHAT_USER_USER_PHOTO)));
        dbChatUserBean.setPetPhotos(cursor.getString(cursor.getColumnIndex(DBChatUserTable.DB_CHAT_USER_PET_PHOTO)));
        dbChatUserBean.setSessionId(cursor.getString(cursor.getColumnIndex(DBChatUserTable.DB_CHAT_USER_SESSION_ID)));
        dbChatUserBean.setLoginUid(cursor.getString(cursor.getColumnIndex(DBChatUserTable.DB_CHAT_USER_LOGIN_ID)));
        return dbChatUserBean;
    }

    /**
     * Puts the five text columns only, so an update matched by uid leaves that uid unchanged.
     */
    public static ContentValues parse(DBChatUserBean dbChatUserBean) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DBChatUserTable.DB_CHAT_USER_NICK_NAME, dbChatUserBean.getNickName());
        contentValues.put(DBChatUserTable.DB_CHAT_USER_USER_PHOTO, dbChatUserBean.getUserAvatar());
        contentValues.put(DBChatUserTable.DB_CHAT_USER_PET_PHOTO, dbChatUserBean.getPetPhotos());
        contentValues.put(DBChatUserTable.DB_CHAT_USER_SESSION_ID, dbChatUserBean.getSessionId());
        contentValues.put(DBChatUserTable.DB_CHAT_USER_LOGIN_ID, dbChatUserBean.getLoginUid());
        return contentValues;
    }
}
