/*
 * Holds the database name and version and the ordered create and drop statements taken from the
 * table classes. SqlLiteHelper runs the create list when the database is first created. On a
 * version change it runs the drop list and then the create list. Raising CONFIG_DB_VERSION
 * therefore rebuilds every listed table rather than migrating it.
 */
package com.sytera.android.database.common;

import com.sytera.android.database.table.DBCacheTable;
import com.sytera.android.database.table.DBChatTable;
import com.sytera.android.database.table.DBChatUserTable;
import com.sytera.android.database.table.DBCircleTable;
import com.sytera.android.database.table.DBHistoryTable;
import com.sytera.android.database.table.DBPetTable;
import com.sytera.android.database.table.DBSearchHistoryTable;
import com.sytera.android.database.table.DBUserTable;

import java.util.ArrayList;

public class SqlConfig {

    /** 全局数据库版本 */
    public static final int CONFIG_DB_VERSION = 8;
    /** 全局数据库名称 */
    public static final String CONFIG_DB_NAME = "BONE_PET_NEWS.DB";

    /**
     * Statements run in list order. A table added here also needs its drop statement in
     * getDropTablesSql, or upgrades will recreate it without dropping it first.
     */
    public static ArrayList<String> getCreateTableSql(){
        ArrayList<String> list = new ArrayList<>();
        list.add(DBCircleTable.CREATE_TABLE_CIRCLE);
        list.add(DBSearchHistoryTable.CREATE_TABLE_HISTORY);
        list.add(DBUserTable.CREATE_TABLE_USER);
        list.add(DBCacheTable.CREATE_TABLE_CACHE);
        list.add(DBHistoryTable.CREATE_TABLE_HISTORY);
        list.add(DBChatTable.CREATE_TABLE_CHAT);
        list.add(DBChatUserTable.CREATE_TABLE_CHAT_USER);
        list.add(DBPetTable.CREATE_TABLE_PET);
        return list;

    }



    /**
     * Mirrors getCreateTableSql entry for entry. A new list is built on each call, so a caller can
     * change it without affecting later calls.
     */
    public static ArrayList<String> getDropTablesSql(){

        ArrayList<String> list = new ArrayList<>();
        list.add(DBCircleTable.DROP_TABLE_CIRCLE);
        list.add(DBSearchHistoryTable.DROP_TABLE_HISTORY);
        list.add(DBUserTable.DROP_TABLE_USER);
        list.add(DBCacheTable.DROP_TABLE_CACHE);
        list.add(DBHistoryTable.DROP_TABLE_HISTORY);
        list.add(DBChatTable.DROP_TABLE_CHAT);
        list.add(DBChatUserTable.DROP_TABLE_CHAT_USER);
        list.add(DBPetTable.DROP_TABLE_PET);
        return list;
    }

    /**
     * 打印日志（当前不输出）
     */
    public static void log(String message) {
    }

}
