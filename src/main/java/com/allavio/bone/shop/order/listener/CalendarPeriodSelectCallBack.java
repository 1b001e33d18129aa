/*
 * Single-method callback that hands a calendar's chosen period back as two CalendarBean values.
 */
package com.allavio.bone.shop.order.listener;

import com.allavio.mall.common.util.calendar.bean.CalendarBean;

public interface CalendarPeriodSelectCallBack {
    /**
     * 起始日期 结束日期
     */
    void periodCallBack(CalendarBean startBean, CalendarBean endBean);
}
