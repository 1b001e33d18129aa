/*
 * A process-wide SQLiteOpenHelper singleton that keeps one writable connection to the database
 * named in SqlConfig. getInstance builds it under double-checked locking. The constructor opens
 * the database at once, which runs onCreate or onUpgrade. getSqLiteDatabase reopens the connection
 * if it is null or closed. delete clears data through the table helper classes.
 */
package com.sytera.android.database.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sytera.android.database.helper.CacheHelper;
import com.sytera.android.database.helper.CircleHelper;
import com.sytera.android.database.helper.DBPetHelper;
import com.sytera.android.database.helper.DBUserHelper;
import com.sytera.android.database.helper.SearchHistoryHelper;

import java.util.ArrayList;

public class SqlLiteHelper extends SQLiteOpenHelper {


    /**
     * volatile lets the unlocked check in getInstance see a fully constructed helper.
     */
    public static volatile SqlLiteHelper instance = null;


    /**
     * Only the first caller's context is used; later calls get the same helper whatever context
     * they pass.
     */
    public static SqlLiteHelper getInstance(Context context){
        if(null == instance){
            synchronized(SqlLiteHelper.class){
                if(null == instance){
                    instance = new SqlLiteHelper(context);
                }
            }
        }
        return instance;
    }

    private SqlLiteHelper(Context context) {
        super(context, SqlConfig.CONFIG_DB_NAME, null,
                SqlConfig.CONFIG_DB_VERSION);
        // Opening here runs onCreate or onUpgrade at once. A failure is only printed and leaves
        // mSqLiteDatabase null, so getSqLiteDatabase tries again.
        try {
            mSqLiteDatabase = super.getWritableDatabase();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public SQLiteDatabase getSqLiteDatabase(){
        // Covers both an open that failed in the constructor and a connection closed by close().
        if(mSqLiteDatabase == null || !mSqLiteDatabase.isOpen()){
            mSqLiteDatabase = super.getWritableDatabase();
        }
        return mSqLiteDatabase;
    }

    private SQLiteDatabase mSqLiteDatabase;

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        ArrayList<String> list = SqlConfig.getCreateTableSql();
        if(list.isEmpty()) {
            return;
        }
        for(String sql:list){
            sqLiteDatabase.execSQL(sql);
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Any version difference drops every table and recreates it; no per-version migration is
        // done.
        ArrayList<String> list = SqlConfig.getDropTablesSql();
        if(!list.isEmpty()) {
            for(String sql:list){
                sqLiteDatabase.execSQL(sql);
            }
        }
        onCreate(sqLiteDatabase);
    }
    /**
     * All helpers run inside one try, so an exception from one skips the helpers after it.
     */
    public void delete(Context content){

        try {
            CircleHelper.delete(content);
            CacheHelper.delete(content);
            DBUserHelper.delete(content);
            DBPetHelper.delete(content);
            SearchHistoryHelper.delete(content);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void close() {
        super.close();
        if(mSqLiteDatabase != null && mSqLiteDatabase.isOpen()) {
            mSqLiteDatabase.close();
        }
    }

}
