/*
 * Saves and reads pet records in bone_table_pet_info, using pid as the record key and uid to group
 * the pets of one user. Both single-bean writers return false for beans whose isPet() is false and
 * call queryPetByPid first. insert deletes an existing row with that pid before inserting a fresh
 * one, while insertOrUpdate changes that row in place. The list forms call the matching
 * single-bean method for each element inside one transaction. query and queryPetSize read all pets
 * of one uid.
 */
package com.sytera.android.database.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sytera.android.database.common.SqlConfig;
import com.sytera.android.database.common.SqlLiteHelper;
import com.sytera.android.database.entity.DBPetBean;
import com.sytera.android.database.table.DBPetTable;

import java.util.ArrayList;
import java.util.List;

/**
 * DESCRIPTION：
 * 宠物数据操作
 */

public class DBPetHelper {

    /**
     * A null or empty list returns before a transaction opens, and the list is skipped when the
     * database is not open.
     */
    public static void insert(Context context, List<DBPetBean> list) {
        if(list == null || list.isEmpty()){
            return;
        }
        SQLiteDatabase sqLiteDatabase = SqlLiteHelper.getInstance(context).getSqLiteDatabase();
        if(sqLiteDatabase.isOpen()){
            sqLiteDatabase.beginTransaction();
            try{
                for ( DBPetBean bean  : list ) {
                    // Beans rejected by isPet() only return false, so the loop continues. If an
                    // exception ends the loop early, the finally block still marks the transaction
                    // successful, which keeps the rows written before it.
                    insert(context , bean);
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                sqLiteDatabase.setTransactionSuccessful();
                sqLiteDatabase.endTransaction();
            }
        }
    }

    /**
     * 存储到数据库，同 pid 的旧数据先删除
     */
    public static boolean insert(Context context, DBPetBean newBean) {
        // Non-pet beans are never stored, and the table is left untouched.
        if(!newBean.isPet()) return false;
        DBPetBean local = queryPetByPid(context, newBean.getPid());
        if(local != null){
            SqlConfig.log("在插入新的宠物数据前，删除之前的旧数据"  + local.getPetName());
            // Deleting first means the bean replaces the old record as a new row instead of
            // merging into it. local.getPid() equals newBean.getPid() because the lookup matched
            // on it.
            delete(context , local.getPid());
        }
        SqlConfig.log("插入一条新的宠物数据：" + newBean.getPetName());
        ContentValues contentValues = DBPetTable.parse(newBean);
        // insert returns -1 on error, so any positive row ID counts as success.
        long result = SqlLiteHelper.getInstance(context).getSqLiteDatabase().insert("bone_table_pet_info", null, contentValues);
        return result > 0;
    }




    /**
     * This works like the list insert above, but each element goes through insertOrUpdate. Stored
     * rows are therefore updated in place rather than deleted and re-added.
     */
    public static void insertOrUpdate( Context context , List<DBPetBean> list ){
        if(list == null || list.isEmpty()){
            return;
        }
        SQLiteDatabase sqLiteDatabase = SqlLiteHelper.getInstance(context).getSqLiteDatabase();
        if(sqLiteDatabase.isOpen()){
            sqLiteDatabase.beginTransaction();
            try{
                for ( DBPetBean bean  : list ) {
                    // As in the list insert, a false return does not stop the loop, and an
                    // exception still leads to the transaction being marked successful.
                    insertOrUpdate(context , bean);
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                sqLiteDatabase.setTransactionSuccessful();
                sqLiteDatabase.endTransaction();
            }
        }
    }

    /**
     * 存储到数据库
     */
    public static boolean insertOrUpdate(Context context, DBPetBean newBean) {
        // Non-pet beans are rejected here too, before any lookup.
        if(!newBean.isPet()) return false;
        DBPetBean local = queryPetByPid(context, newBean.getPid());
        if (local == null) {
            SqlConfig.log("新增一条宠物数据：" + newBean.getPetName());
            ContentValues contentValues = DBPetTable.parse(newBean);
            long result = SqlLiteHelper.getInstance(context).getSqLiteDatabase().insert("bone_table_pet_info", null, contentValues);
            return result > 0;
        } else {
            SqlConfig.log("更新一条宠物数据：" + newBean.getPetName());
            String where = String.format("%s=?", "pid");
            // The pid comes from the stored row; it is the same value as the new bean's pid
            // because the lookup matched on it.
            String[] selectionArgs = new String[]{local.getPid()};
            ContentValues contentValues = DBPetTable.parse(newBean);
            // update keeps the existing row and overwrites only the columns that DBPetTable.parse
            // puts into the ContentValues; its result is the number of rows changed.
            int result = SqlLiteHelper.getInstance(context).getSqLiteDatabase().update("bone_table_pet_info", contentValues, where, selectionArgs);
            return result > 0;
        }

    }



    /**
     * 删除全部的宠物数据
     */
    public static boolean delete(Context context) {
        // A null where clause removes every pet row, whatever its uid; the result is false when
        // the table was already empty.
        int result = SqlLiteHelper.getInstance(context).getSqLiteDatabase().delete("bone_table_pet_info", null, null);
        return result > 0;
    }

    /**
     * 删除指定 pid 的宠物数据
     */
    public static boolean delete(Context context , String pid) {
        String where = String.format("%s=?", "pid");
        String[] args = {pid};
        int result = SqlLiteHelper.getInstance(context).getSqLiteDatabase().delete("bone_table_pet_info", where, args);
        return result > 0;
    }





    /**
     * Returns null when no row has this pid; when several do, only the first row read is returned.
     */
    public static DBPetBean queryPetByPid(Context context, String pid) {
        String where = String.format("%s=?", "pid");
        String[] selectionArgs = new String[]{pid};
        Cursor cursor = SqlLiteHelper.getInstance(context).getSqLiteDatabase().query("bone_table_pet_info", null, where, selectionArgs, null, null, null);
        List<DBPetBean> list = new ArrayList<>();
        if(cursor != null){
            while ( cursor.moveToNext()){
                DBPetBean bean = DBPetTable.parse(cursor);
                list.add(bean);
            }
            closeCursor(cursor);
        }
        if(list.isEmpty()) return null;
        return list.get(0);
    }


    /**
     * 查询某一用户的全部宠物
     */
    public static List<DBPetBean> query(Context context, String uid) {
        String where = String.format("%s=?", "uid");
        String[] args = {uid};
        Cursor cursor = SqlLiteHelper.getInstance(context).getSqLiteDatabase().query("bone_table_pet_info", null, where, args, null, null, null);
        List<DBPetBean> list = new ArrayList<>();
        if(cursor != null){
            while (cursor.moveToNext()){
                list.add(DBPetTable.parse(cursor));
            }
            closeCursor(cursor);
        }
        return list;
    }


    /**
     * Counts a user's pets by running the same uid query as query and reading the cursor's row
     * count, so no rows are parsed into beans. An unknown uid gives 0.
     */
    public static int queryPetSize(Context context, String uid) {
        String where = String.format("%s=?", "uid");
        String[] selectionArgs = new String[]{uid};
        Cursor cursor = SqlLiteHelper.getInstance(context).getSqLiteDatabase().query("bone_table_pet_info", null, where, selectionArgs, null, null, null);
        int size = 0;
        if(cursor != null){
            size = cursor.getCount();
            closeCursor(cursor);
        }
        return size;
    }


    private static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
