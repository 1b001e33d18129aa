/*
 * Defines the SQLite schema for a user-info table: column-name constants plus the create and drop
 * statements built from them. It also converts a Cursor row into a DBUserBean, and a DBUserBean
 * into ContentValues. The same constants are used by CREATE_TABLE_USER and by both parse
 * overloads, so renaming a column means changing it in all three places at once.
 */
package com.sytera.android.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.sytera.android.database.entity.DBUserBean;

public class DBUserTable {

    /**
     * All twelve column constants below are interpolated into CREATE_TABLE_USER in this order, and
     * the format string has exactly one %s per column after the table name.
     */
    public static final String DB_TABLE_USER = "bone_table_user_info";
    public static final String DB_USER_UID = "uid";
    public static final String DB_USER_USER_NAME = "userName";
    public static final String DB_USER_NICK_NAME = "nickName";
    public static final String DB_USER_REAL_NAME = "realName";
    public static final String DB_USER_USER_PHOTO = "userPhoto";
    public static final String DB_USER_PASS_WORD = "passWord";
    public static final String DB_USER_PHONE = "phone";
    public static final String DB_USER_AGE = "age";
    public static final String DB_USER_SEX = "sex";
    public static final String DB_USER_BIRTHDAY = "birthday";
    public static final String DB_USER_LEVEL = "level";
    public static final String DB_USER_EXTEND_PARAM = "extendParam";

    /**
     * IF EXISTS makes the drop succeed even when the table was never created.
     */
    public static final String DROP_TABLE_USER = String.format("DROP TABLE IF EXISTS %s", DB_TABLE_USER);

    //创建用户表sql
    public static final String CREATE_TABLE_USER = String.format("CREATE TABLE IF NOT EXISTS %s (" +
                    "%s integer primary key, " +
                    "%s text, " +
                    "%s text, " +
                    "%s text, " +
                    "%s text, " +
                    "%s text , " +
                    "%s text, " +
                    "%s text, " +
                    "%s text , " +
                    "%s text, " +
                    "%s text, " +
                    "%s text) "
            , DB_TABLE_USER,
            DB_USER_UID,
            DB_USER_USER_NAME,
            DB_USER_NICK_NAME,
            DB_USER_REAL_NAME,
            DB_USER_USER_PHOTO,
            DB_USER_PASS_WORD,
            DB_USER_PHONE,
            DB_USER_AGE,
            DB_USER_SEX,
            DB_USER_BIRTHDAY,
            DB_USER_LEVEL,
            DB_USER_EXTEND_PARAM);

    /**
     * Reads the row the cursor is currently positioned on, so the caller must have moved it to a
     * valid row first. Every column, including the integer uid, is read with getString.
     * getColumnIndex returns -1 for a column the query did not select, so the cursor must carry
     * all twelve columns.
     */
    public static DBUserBean parse(Cursor cursor){
        DBUserBean bean = new DBUserBean();
        bean.setUid(cursor.getString(cursor.getColumnIndex(DB_USER_UID)));
        bean.setUserName(cursor.getString(cursor.getColumnIndex(DB_USER_USER_NAME)));
        bean.setNickName(cursor.getString(cursor.getColumnIndex(DB_USER_NICK_NAME)));
        bean.setRealName(cursor.getString(cursor.getColumnIndex(DB_USER_REAL_NAME)));
        // The userPhoto column maps to the bean's avatar property, not a property named photo.
        bean.setUserAvatar(cursor.getString(cursor.getColumnIndex(DB_USER_USER_PHOTO)));
        bean.setPassWord(cursor.getString(cursor.getColumnIndex(DB_USER_PASS_WORD)));
        bean.setPhone(cursor.getString(cursor.getColumnIndex(DB_USER_PHONE)));
        bean.setAge(cursor.getString(cursor.getColumnIndex(DB_USER_AGE)));
        bean.setSex(cursor.getString(cursor.getColumnIndex(DB_USER_SEX)));
        bean.setBirthday(cursor.getString(cursor.getColumnIndex(DB_USER_BIRTHDAY)));
        bean.setLevel(cursor.getString(cursor.getColumnIndex(DB_USER_LEVEL)));
        // The column is extendParam while the bean property is extendsParam.
        bean.setExtendsParam(cursor.getString(cursor.getColumnIndex(DB_USER_EXTEND_PARAM)));
        return bean;
    }

    /**
     * Inverse of parse(Cursor): writes every column, uid included, so an insert with these values
     * supplies the primary key from the bean.
     */
    public static ContentValues parse(DBUserBean bean){
        ContentValues contentValue = new ContentValues();
        contentValue.put(DB_USER_UID,bean.getUid());
        contentValue.put(DB_USER_USER_NAME,bean.getUserName());
        contentValue.put(DB_USER_NICK_NAME,bean.getNickName());
        contentValue.put(DB_USER_REAL_NAME,bean.getRealName());
        contentValue.put(DB_USER_USER_PHOTO,bean.getUserAvatar());
        contentValue.put(DB_USER_PASS_WORD,bean.getPassWord());
        contentValue.put(DB_USER_PHONE,bean.getPhone());
        contentValue.put(DB_USER_AGE,bean.getAge());
        contentValue.put(DB_USER_SEX,bean.getSex());
        contentValue.put(DB_USER_BIRTHDAY,bean.getBirthday());
        contentValue.put(DB_USER_LEVEL,bean.getLevel());
        contentValue.put(DB_USER_EXTEND_PARAM,bean.getExtendsParam());
        return contentValue;
    }

}
