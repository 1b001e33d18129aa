/*
 * Defines the pet table and maps its rows to and from DBPetBean, in both directions, over all
 * thirteen columns. Unlike the other table classes in this package, its key pid is written by
 * parse(DBPetBean). On insert the bean therefore supplies the key rather than SQLite.
 */
package com.sytera.android.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.sytera.android.database.entity.DBPetBean;

public class DBPetTable {

    /**
     * pid is the integer primary key, yet the bean and cursor handle it as a string. SQLite
     * accepts only an integer value for such a column, so getPid must hold digits, e.g. "12".
     */
    public static final String DB_PET_PID = "pid";
    public static final String DB_PET_UID = "uid";
    public static final String DB_PET_NAME = "petName";
    public static final String DB_PET_PHOTO = "petPhoto";
    public static final String DB_PET_PHOTO_BEAN = "petPhotoBean";
    public static final String DB_PET_TYPE = "petType";
    public static final String DB_PET_TYPE_NAME = "petTypeName";
    public static final String DB_PET_AGE = "petAge";
    public static final String DB_PET_BIRTHDAY = "petBirth";
    public static final String DB_PET_SEX = "petSex";
    public static final String DB_PET_MAIN = "isMain";
    public static final String DB_PET_HAPPY = "happy";
    public static final String DB_PET_EXTEND_PARAM = "extendParam";

    public static final String DB_TABLE_PET = "bone_table_pet_info";
    public static final String DROP_TABLE_PET = String.format("DROP TABLE IF EXISTS %s", DB_TABLE_PET);
    /**
     * petSex and isMain are the two integer columns; apart from pid, every other column is text,
     * including petAge and petBirth.
     */
    public static final String CREATE_TABLE_PET = String.format("CREATE TABLE IF NOT EXISTS %s (" +
                    "%s integer primary key, %s text, %s text, %s text, %s text, %s text, %s text , %s text, %s text, %s integer, %s integer, %s text, %s text) ",
            DB_TABLE_PET,
            DB_PET_PID, DB_PET_UID, DB_PET_NAME, DB_PET_PHOTO, DB_PET_PHOTO_BEAN, DB_PET_TYPE, DB_PET_TYPE_NAME, DB_PET_AGE, DB_PET_BIRTHDAY, DB_PET_SEX, DB_PET_MAIN, DB_PET_HAPPY, DB_PET_EXTEND_PARAM);


    /**
     * Reads pid with getString, which returns the integer key as decimal text; petSex and isMain
     * come back through getInt.
     */
    public static DBPetBean parse(Cursor cursor) {
        DBPetBean dbPetBean = new DBPetBean();
        dbPetBean.setUid(cursor.getString(cursor.getColumnIndex(DB_PET_UID)));
        dbPetBean.setPid(cursor.getString(cursor.getColumnIndex(DB_PET_PID)));
        dbPetBean.setPetName(cursor.getString(cursor.getColumnIndex(DBPetTable.DB_PET_NAME)));
        dbPetBean.setPetPhoto(cursor.getString(cursor.getColumnIndex(DBPetTable.DB_PET_PHOTO)));
        dbPetBean.setPetPhotoBean(cursor.getString(cursor.getColumnIndex(DBPetTable.DB_PET_PHOTO_BEAN)));
        dbPetBean.setPetType(cursor.getString(cursor.getColumnIndex(DBPetTable.DB_PET_TYPE)));
        dbPetBean.setPetTypeName(cursor.getString(cursor.getColumnIndex(DBPetTable.DB_PET_TYPE_NAME)));
        dbPetBean.setPetAge(cursor.getString(cursor.getColumnIndex(DBPetTable.DB_PET_AGE)));
        dbPetBean.setPetBirth(cursor.getString(cursor.getColumnIndex(DBPetTable.DB_PET_BIRTHDAY)));
        dbPetBean.setPetSex(cursor.getInt(cursor.getColumnIndex(DBPetTable.DB_PET_SEX)));
        dbPetBean.setIsMain(cursor.getInt(cursor.getColumnIndex(DBPetTable.DB_PET_MAIN)));
        dbPetBean.setHappy(cursor.getString(cursor.getColumnIndex(DBPetTable.DB_PET_HAPPY)));
        dbPetBean.setExtendsParam(cursor.getString(cursor.getColumnIndex(DBPetTable.DB_PET_EXTEND_PARAM)));
        return dbPetBean;
    }

    /**
     * Includes pid, so inserting a bean whose pid already exists breaks the primary key and insert
     * returns -1 unless the caller uses a conflict strategy such as replace.
     */
    public static ContentValues parse(DBPetBean dbPetBean) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB_PET_UID, dbPetBean.getUid());
        contentValues.put(DB_PET_PID, dbPetBean.getPid());
        contentValues.put(DB_PET_NAME, dbPetBean.getPetName());
        contentValues.put(DB_PET_PHOTO, dbPetBean.getPetPhoto());
        contentValues.put(DB_PET_PHOTO_BEAN, dbPetBean.getPetPhotoBean());
        contentValues.put(DB_PET_TYPE, dbPetBean.getPetType());
        contentValues.put(DB_PET_TYPE_NAME, dbPetBean.getPetTypeName());
        contentValues.put(DB_PET_AGE, dbPetBean.getPetAge());
        contentValues.put(DB_PET_BIRTHDAY, dbPetBean.getPetBirth());
        contentValues.put(DB_PET_SEX, dbPetBean.getPetSex());
        contentValues.put(DB_PET_MAIN, dbPetBean.getIsMain());
        contentValues.put(DB_PET_HAPPY, dbPetBean.getHappy());
        contentValues.put(DB_PET_EXTEND_PARAM, dbPetBean.getExtendsParam());
        return contentValues;
    }
}
