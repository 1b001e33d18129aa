/*
 * Keeps a browsing history in bone_table_view_history_info, with one entry per bid and type pair.
 * insertOrUpdate deletes any stored entry for the pair, inserts the bean as a new row, and then
 * calls deleteLast. deleteLast removes the entry with the lowest id once the table holds more than
 * MAX_COUNT_SAVE rows. query filters by type, or returns all types when given TYPE_ALL or an empty
 * string. It orders by the id column, which deleteLast also relies on to find the oldest entry.
 */
package com.sytera.android.database.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sytera.android.database.common.SqlLiteHelper;
import com.sytera.android.database.entity.DBHistoryBean;
import com.sytera.android.database.table.DBHistoryTable;

import java.util.ArrayList;
import java.util.List;

/**
 * DESCRIPTION：
 * <p>
 * 本地记录操作类
 */

public class HistoryHelper {
    private static final String TAG = "common";


    public static final String TYPE_GOODS = "goods";



    /**
     * When passed as the type to query, this value turns off the type filter.
     */
    public static final String TYPE_ALL = "all";

    /***
     * 历史记录的最大存储数
     */
    private static final int MAX_COUNT_SAVE = 200;


    /**
     * 保存一条数据
     */
    public static boolean insert(Context context, DBHistoryBean bean) {
        ContentValues contentValues = DBHistoryTable.parse(bean);
        // A plain insert does no duplicate check and no trimming, so only insertOrUpdate keeps the
        // pair unique and the count capped.
        long count = SqlLiteHelper.getInstance(context).getSqLiteDatabase().insert("bone_table_view_history_info", null, contentValues);
        return count > 0;
    }


    /**
     * 保存数据，存在的话就更新
     *
     * @return 添加成功与否
     */
    public static boolean insertOrUpdate(Context context, DBHistoryBean bean) {
        // The lookup matches on both bid and type, so the same bid stored under two types is two
        // separate entries.
        DBHistoryBean local = querySingle(context, bean.getBid(), bean.getType());
        if (local != null) {
            // Deleting and re-inserting, rather than updating, gives a re-viewed item a new row,
            // so ordering by id places it with the newest entries when ids grow on insert.
            if (delete(context, local.getBid(), local.getType())) {
                log(String.format("删除浏览记录【%s】成功！", local.getBid()));
            }
        }
        boolean result = insert(context, bean);
        // deleteLast runs even when the insert failed, and the returned result reflects only the
        // insert.
        deleteLast(context);
        return result;
    }

    /**
     * 删除全部的记录
     */
    public static boolean delete(Context context) {
        int count = SqlLiteHelper.getInstance(context).getSqLiteDatabase().delete("bone_table_view_history_info", null, null);
        return count > 0;
    }

    /**
     * 删除某一条指定
     */
    public static boolean delete(Context context, String bid, String type) {
        String where = String.format("%s=? and %s=?", "bid", "type");
        String[] args = {bid, type};
        int result = SqlLiteHelper.getInstance(context).getSqLiteDatabase().delete("bone_table_view_history_info", where, args);
        return result > 0;
    }

    /**
     * 删除最老的
     */
    public static boolean deleteLast(Context context) {
        List<DBHistoryBean> list = HistoryHelper.query(context, true, TYPE_ALL);
        // At most one row is removed per call. With 201 rows, one is removed and 200 remain; with
        // 205 rows, perhaps left by plain insert calls, one call leaves 204.
        if (list.isEmpty() || list.size() <= MAX_COUNT_SAVE) {
            return false;
        }
        // Ascending order puts the lowest id first. Deleting by bid and type removes every row
        // with that pair, which can be more than one row.
        DBHistoryBean bean = list.get(0);
        return delete(context, bean.getBid(), bean.getType());
    }


    /**
     * 查询单条记录
     */
    public static DBHistoryBean querySingle(Context context, String bid, String type) {
        String where = String.format("%s=? and %s=?", "bid", "type");
        String[] args = {bid, type};
        Cursor cursor = SqlLiteHelper.getInstance(context).getSqLiteDatabase().query("bone_table_view_history_info", null, where, args, null, null, null);
        List<DBHistoryBean> historyList = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                DBHistoryBean bean = DBHistoryTable.parse(cursor);
                historyList.add(bean);
            }
            closeCursor(cursor);
        }
        if (historyList.isEmpty()) return null;
        return historyList.get(0);
    }

    /**
     * 按类型查询记录，"all" 或空串表示全部类型
     */
    public static List<DBHistoryBean> query(Context context, boolean asc, String type) {
        // asc true lists the lowest ids first, and false lists the highest ids first.
        String order = asc ? "id asc" : "id desc";
        Cursor cursor = null;
        // Both "all" and an empty string skip the where clause and return every type.
        if (TYPE_ALL.equals(type) || "".equals(type)) {
            cursor = SqlLiteHelper.getInstance(context).getSqLiteDatabase().query("bone_table_view_history_info", null, null, null, null, null, order);
        }else {
            // The trailing space in "type=? " has no effect on the SQL.
            String where = String.format("%s=? ", "type");
            String[] args = {type};
            cursor = SqlLiteHelper.getInstance(context).getSqLiteDatabase().query("bone_table_view_history_info", null, where, args, null, null, order);
        }
        List<DBHistoryBean> historyList = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                DBHistoryBean bean = DBHistoryTable.parse(cursor);
                historyList.add(bean);
            }
            closeCursor(cursor);
        }
        return historyList;
    }


    private static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    private static void log(String str) {
    }
}
