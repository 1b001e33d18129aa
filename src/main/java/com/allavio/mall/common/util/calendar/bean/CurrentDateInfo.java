/*
 * Computes layout numbers for the month in a CalendarMonthBean: its day count, the weekday value
 * of its first day, the previous month's day count and the number of week rows. invoke fills them
 * all and returns this for chaining; before it runs, each getter returns 0.
 */
package com.allavio.mall.common.util.calendar.bean;

import com.allavio.mall.common.util.calendar.CalendarUtils;

public class CurrentDateInfo {
    private CalendarMonthBean fcm;
    private int daysOfMonth;
    private int dayOfWeek;
    private int lastDaysOfMonth;
    private int monthToDay;
    private int monthToWeekNum;

    public CurrentDateInfo(CalendarMonthBean fcm) {
        this.fcm = fcm;
    }

    public int getDaysOfMonth() {
        return daysOfMonth;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public int getLastDaysOfMonth() {
        return lastDaysOfMonth;
    }

    public int getMonthToDay() {
        return monthToDay;
    }

    public int getMonthToWeekNum() {
        return monthToWeekNum;
    }

    public CurrentDateInfo invoke() {
        boolean leapYear = CalendarUtils.isLeapYear(fcm.getYear());
        daysOfMonth = CalendarUtils.getDaysOfMonth(leapYear, fcm.getMonth());
        dayOfWeek = CalendarUtils.getWeekDayOfMonth(fcm.getYear(), fcm.getMonth());
        // January's previous month is December of the prior year, so that year's leap status is
        // checked; other months reuse this year's flag, which covers February when the month is
        // March.
        if (fcm.getMonth() == 1) {
            lastDaysOfMonth = CalendarUtils.getDaysOfMonth(CalendarUtils.isLeapYear(fcm.getYear() - 1), 12);
        } else {
            lastDaysOfMonth = CalendarUtils.getDaysOfMonth(leapYear, fcm.getMonth() - 1);
        }
        monthToDay = CalendarUtils.getMonthToDay();
        getMonthToWeekCount();
        return this;
    }

    private void getMonthToWeekCount() {
        // For example, dayOfWeek 5 with 31 days gives 36, so 6 rows; 0 with 28 gives 28, so 4
        // rows; 3 with 30 gives 33, so 5 rows.
        monthToWeekNum = 5;
        // 这个月要显示的总天数：大于35显示6行，不大于28显示4行，否则显示5行
        if ((dayOfWeek + daysOfMonth) > 35) {
            monthToWeekNum = 6;
        } else {
            if(dayOfWeek+daysOfMonth<=28){
                monthToWeekNum=4;
            }else{
                monthToWeekNum=5;
            }

        }
    }
}
