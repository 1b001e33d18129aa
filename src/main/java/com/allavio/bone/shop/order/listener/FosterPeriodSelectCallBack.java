/*
 * Callback that hands a chosen start day and end day, as CalendarBean values, to its implementer.
 */
package com.allavio.bone.shop.order.listener;

import com.allavio.mall.common.util.calendar.bean.CalendarBean;

public interface FosterPeriodSelectCallBack {
    void periodCallBack(CalendarBean startDay, CalendarBean endDay);
}
