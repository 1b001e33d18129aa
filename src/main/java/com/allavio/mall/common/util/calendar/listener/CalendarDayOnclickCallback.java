/*
 * Receives the tapped day's bean together with an int type code.
 */
package com.allavio.mall.common.util.calendar.listener;

import com.allavio.mall.common.util.calendar.bean.CalendarBean;

public interface CalendarDayOnclickCallback {
    void onClick(CalendarBean calendarBean,int type);
}
