/*
 * Holds one week row of day beans; the list starts empty, and its initial capacity of 7 does not
 * cap its size.
 */
package com.allavio.mall.common.util.calendar.bean;

import java.util.ArrayList;

public class CalendarWeekBean {
    ArrayList<CalendarBean> calendays=new ArrayList<>(7);

    public ArrayList<CalendarBean> getCalendays() {
        return calendays;
    }

    public void setCalendays(ArrayList<CalendarBean> calendays) {
        this.calendays = calendays;
    }
}
