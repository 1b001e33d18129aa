/*
 * A year row in the date view, built with 0 passed to BaseDateBean, that holds the months under
 * it.
 */
package com.sytera.gallery.bean.date;

import java.util.List;

/**
 * 有关时间模式的内容
 */
public class DateYear extends BaseDateBean {
    // 一年中的所有月份
    private List<DateMonth> list;

    public DateYear() {
        super(0);
    }

    public List<DateMonth> getList() {
        return list;
    }

    public void setList(List<DateMonth> list) {
        this.list = list;
    }

    /**
     * True for both a null and an empty month list.
     */
    public boolean isEmptyMonth(){
        return null == list || list.isEmpty();
    }
}
