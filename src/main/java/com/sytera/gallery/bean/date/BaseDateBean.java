/*
 * Holds one row of the date filter list: a layout type fixed at construction, plus a year string
 * and a selected flag that callers read and change.
 */
package com.sytera.gallery.bean.date;

/**
 * 时间筛选列表的数据基类：0 为年份，1 为月份
 */
public class BaseDateBean {
    // 列表布局类型
    private final int itemType;
    // 年份
    private String year;
    // 是否选中
    private boolean check;

    public BaseDateBean(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Flips the selected flag, so two calls in a row leave it as it was.
     */
    public void setAutoCheck() {
        check = !check;
    }
}
