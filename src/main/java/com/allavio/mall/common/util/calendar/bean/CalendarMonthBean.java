/*
 * Groups one month's day beans and, when set, its week rows, tagged with a year and month.
 */
package com.allavio.mall.common.util.calendar.bean;

import com.allavio.mall.common.android.BaseBean;

import java.util.ArrayList;

public class CalendarMonthBean extends BaseBean {
    private int year;
    private int month;

    /**
     * calendarDays starts as an empty list, while calendarWeeks stays null until setCalendarWeeks
     * is called.
     */
    private ArrayList<CalendarBean> calendarDays=new ArrayList<CalendarBean>();
    private ArrayList<CalendarWeekBean> calendarWeeks;

    public void setCalendarWeeks(ArrayList<CalendarWeekBean> calendarWeeks) {
        this.calendarWeeks = calendarWeeks;
    }

    public ArrayList<CalendarWeekBean> getCalendarWeeks() {
        return calendarWeeks;
    }

    public ArrayList<CalendarBean> getCalendarDays() {
        return calendarDays;
    }

    public void setCalendarDays(ArrayList<CalendarBean> calendarDays) {
        this.calendarDays = calendarDays;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    /**
     * Joins year and month with a hyphen, padding months below 10 with one zero: month 3 gives
     * year-03 and month 11 gives year-11; the year itself is not padded.
     */
    public String getDate() {
        return String.format("%s-%s", year, month < 10 ? ("0"+month) : month);
    }
}
