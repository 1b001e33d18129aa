/*
 * Builds month-by-month calendar grids for display, each month made of whole seven-cell weeks.
 * Each grid is padded at the start with the tail of the previous month and at the end with the
 * head of the next. The first getCalendarData walks forward from the current month and the second
 * walks back to it. Both take the week count, leading offset and day counts from CurrentDateInfo,
 * then fill each bean's date, weekend flag, parsed time, lunar or festival label and text color.
 * The small static helpers read today's date from the default Calendar and answer leap-year,
 * month-length and weekday questions, with isWeekend feeding every bean.
 */
package com.allavio.mall.common.util.calendar;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.alibaba.sdk.android.vod.upload.common.utils.StringUtil;
import com.allavio.mall.common.R;
import com.allavio.mall.common.util.calendar.bean.CalendarBean;
import com.allavio.mall.common.util.calendar.bean.CalendarMonthBean;
import com.allavio.mall.common.util.calendar.bean.CalendarWeekBean;
import com.allavio.mall.common.util.calendar.bean.CurrentDateInfo;
import com.allavio.util.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class CalendarUtils {
    /**
     * Returns count months starting with the current one; only the first month's cells are
     * compared against today, so past days there get the muted color.
     */
    public static ArrayList<CalendarMonthBean> getCalendarData(Context context, int count) {
        //上下月及已过日期字体颜色
        int otherDayColor = ContextCompat.getColor(context, R.color.common_calendar_next_month_day);
        //今天日期字体颜色
        int defaultDayColor = ContextCompat.getColor(context, R.color.resource_color_text_theme);
        //周末字体颜色
        int weekendColor = ContextCompat.getColor(context, R.color.common_calendar_week_end);
        //工作日字体颜色
        int weekdayColor = ContextCompat.getColor(context, R.color.resource_color_text_dark_gray);
        int currentYear = CalendarUtils.getYear();
        // getMonth is zero-based, so currentMonth is 1..12, and the loop counter item then runs on
        // as an unbounded 1-based month index.
        int currentMonth = CalendarUtils.getMonth() + 1;
        ArrayList<CalendarMonthBean> list = new ArrayList<>(count);
        for(int item=currentMonth; item < count + currentMonth; item++) {
            CalendarMonthBean monthBean = new CalendarMonthBean();
            // The year comes from how many 12-month wraps item has made. For example, currentMonth
            // 11 and count 3 give items 11, 12 and 13, which become November and December of this
            // year and January of the next, because (13-1)/12 is 1 and 13 % 12 is 1.
            monthBean.setYear((item - 1) / 12 + currentYear);
            // item % 12 is 0 for December, hence the remap to 12.
            int month = item % 12;
            if(month == 0) {
                month = 12;
            }
            monthBean.setMonth(month);

            // startWeek is used as the number of leading cells before day 1, and weeks sets how
            // many seven-cell rows are built.
            CurrentDateInfo dateInfo = new CurrentDateInfo(monthBean).invoke();
            int weeks = dateInfo.getMonthToWeekNum();
            int startWeek = dateInfo.getDayOfWeek();
            int lastMonthDays = dateInfo.getLastDaysOfMonth();
            int currentMonthDays = dateInfo.getDaysOfMonth();
            int monthToDay = dateInfo.getMonthToDay();

            ArrayList<CalendarWeekBean> weekList = new ArrayList<>(weeks);
            // Trailing next-month cells are numbered from 1 upward across all remaining rows,
            // which is why this counter lives outside the week loop.
            int nextMonthOffsetIndex = 1;
            for (int want = 0; want < weeks; want++) {
                CalendarWeekBean calendarItemWeek = new CalendarWeekBean();
                ArrayList<CalendarBean> weekCalendays = new ArrayList<>(7);
                for (int had = 0; had < 7; had++) {
                    CalendarBean calendayBean = new CalendarBean();
                    calendayBean.setIsCalendar(true);
                    // currentItem is the cell's 0-based position in the whole grid, row by row.
                    int currentItem = want * 7 + had;
                    if (currentItem < startWeek) {
                        // Leading cells count back from the previous month's last day:
                        // lastMonthDays 30 and startWeek 3 give cells 0, 1 and 2 the days 28, 29
                        // and 30.
                        int lastMonthIndex = lastMonthDays - startWeek + 1 + currentItem;
                        calendayBean.setcDay(lastMonthIndex);
                        calendayBean.setContent("" + lastMonthIndex);
                        calendayBean.setIsIndexMonth(false);
                        calendayBean.setIsToDay(-1);// -1上个月 0本月 1下个月
                        // January's leading cells belong to December of the previous year.
                        if (monthBean.getMonth() == 1) {
                            calendayBean.setcYear(monthBean.getYear() - 1);
                            calendayBean.setcMonth(12);
                        } else {
                            calendayBean.setcYear(monthBean.getYear());
                            calendayBean.setcMonth(monthBean.getMonth()-1);
                        }
                        calendayBean.setWeekend(isWeekend(calendayBean.getcYear(),calendayBean.getcMonth(),calendayBean.getcDay()));
                        String day = TimeUtils.getFormatDate(calendayBean.getcYear(), calendayBean.getcMonth(), calendayBean.getcDay());
                        setTimeLong(calendayBean, day);
                        calendayBean.setDateStr(day);
                        calendayBean.setTvTextColor(otherDayColor);
                    } else if (currentItem < currentMonthDays + startWeek) {
                        int currentIndex = currentItem - startWeek + 1;
                        calendayBean.setcDay(currentIndex);
                        calendayBean.setContent(String.valueOf(currentIndex));
                        calendayBean.setcYear(monthBean.getYear());
                        calendayBean.setcMonth(monthBean.getMonth());
                        calendayBean.setIsIndexMonth(true);
                        calendayBean.setIsToDay(0);// -1上个月 0本月 1下个月
                        calendayBean.setWeekend(isWeekend(calendayBean.getcYear(),calendayBean.getcMonth(),calendayBean.getcDay()));
                        String day = TimeUtils.getFormatDate(calendayBean.getcYear(), calendayBean.getcMonth(), calendayBean.getcDay());
                        // setTimeLong has to run before the Lunar construction below, which reads
                        // the bean's timeLong.
                        setTimeLong(calendayBean, day);
                        calendayBean.setDateStr(day);

                        Lunar lunar = new Lunar(calendayBean.getTimeLong());
                        // Label priority is the S festival name, then the L festival name unless
                        // the lunar month string starts with 闰, then a non-empty term string.
                        // Otherwise the label is the lunar day string, replaced by the lunar month
                        // string plus 月 when the day string is 初一. Only the first three set
                        // isHoliday.
                        if (lunar.isSFestival()) {
                            calendayBean.setNongliDate(lunar.getSFestivalName());
                            calendayBean.setIsHoliday(true);
                        }else if (lunar.isLFestival() && !lunar.getLunarMonthString().substring(0, 1).equals("闰")) {
                            calendayBean.setNongliDate(lunar.getLFestivalName());
                            calendayBean.setIsHoliday(true);
                        }else if (!StringUtil.isEmpty(lunar.getTermString())) {
                            calendayBean.setNongliDate(lunar.getTermString());
                            calendayBean.setIsHoliday(true);
                        }else {
                            if(lunar.getLunarDayString().equals("初一")){
                                calendayBean.setNongliDate(lunar.getLunarMonthString()+"月");
                            }else {
                                calendayBean.setNongliDate(lunar.getLunarDayString());
                            }
                            calendayBean.setIsHoliday(false);
                        }

                        // item equals currentMonth only on the first pass, so only the current
                        // month is split into past, today and later days. Later days get the
                        // weekend or weekday color, while days of every other month get
                        // weekdayColor whatever the weekday.
                        if(item == currentMonth){
                            // Comparing only the day number with monthToDay is enough, because
                            // year and month already match this month.
                            if(calendayBean.getcDay() < monthToDay){
                                calendayBean.setTvTextColor(otherDayColor);
                            }else if(calendayBean.getcDay() == monthToDay){
                                calendayBean.setTvTextColor(defaultDayColor);
                                calendayBean.setCurrentToday(true);
                            }else {
                                calendayBean.setTvTextColor(calendayBean.isWeekend() ? weekendColor : weekdayColor);
                            }
                        }else {
                            calendayBean.setTvTextColor(weekdayColor);
                        }
                    } else {
                        calendayBean.setContent("" + nextMonthOffsetIndex);
                        calendayBean.setcDay(nextMonthOffsetIndex);
                        calendayBean.setIsIndexMonth(false);
                        calendayBean.setIsToDay(1);// -1上个月 0本月 1下个月
                        // December's trailing cells roll into January of the next year.
                        if (monthBean.getMonth() == 12) {
                            calendayBean.setcYear(monthBean.getYear() + 1);
                            calendayBean.setcMonth(1);
                        } else {
                            calendayBean.setcYear(monthBean.getYear());
                            calendayBean.setcMonth(monthBean.getMonth() + 1);
                        }
                        calendayBean.setWeekend(isWeekend(calendayBean.getcYear(),calendayBean.getcMonth(),calendayBean.getcDay()));
                        calendayBean.setTvTextColor(otherDayColor);

                        String day = TimeUtils.getFormatDate(calendayBean.getcYear(), calendayBean.getcMonth(), calendayBean.getcDay());
                        calendayBean.setDateStr(day);
                        setTimeLong(calendayBean, day);
                        nextMonthOffsetIndex++;
                    }
                    weekCalendays.add(calendayBean);
                }
                calendarItemWeek.setCalendays(weekCalendays);
                weekList.add(calendarItemWeek);
            }
            monthBean.setCalendarWeeks(weekList);
            list.add(monthBean);
        }
        return list;
    }
    /**
     * Returns count + 1 months, oldest first, ending with the current month. item runs from -count
     * to 0, and each pass shifts a fresh today-based Calendar by item months; in March with count
     * 2 the months are January, February and March. The grid fill repeats the forward version, and
     * only the today-coloring test differs.
     */
    public static ArrayList<CalendarMonthBean> getCalendarData(Context context, int count, boolean includeCurrentMonth) {
        //上下月及已过日期字体颜色
        int otherDayColor = ContextCompat.getColor(context, R.color.common_calendar_next_month_day);
        //今天日期字体颜色
        int defaultDayColor = ContextCompat.getColor(context, R.color.resource_color_text_theme);
        //周末字体颜色
        int weekendColor = ContextCompat.getColor(context, R.color.common_calendar_week_end);
        //工作日字体颜色
        int weekdayColor = ContextCompat.getColor(context, R.color.resource_color_text_dark_gray);
        // This 1-based month is only used in the today-coloring test.
        int currentMonth = CalendarUtils.getMonth() + 1;
        ArrayList<CalendarMonthBean> list = new ArrayList<>(count);
        Calendar calendar2;
        for(int item= -count; item <= 0; item++) {
            CalendarMonthBean monthBean = new CalendarMonthBean();

            //设置当前时间
            calendar2 = Calendar.getInstance();

            //月份加减
            calendar2.add(Calendar.MONTH, item);

            // Calendar.add carries year changes, so crossing back past January needs no manual
            // wrap; the month is converted to 1-based next.
            monthBean.setYear(calendar2.get(Calendar.YEAR));
            int month = calendar2.get(Calendar.MONTH) + 1;
            if(month == 0) {
                month = 12;
            }
            monthBean.setMonth(month);

            CurrentDateInfo dateInfo = new CurrentDateInfo(monthBean).invoke();
            int weeks = dateInfo.getMonthToWeekNum();
            int startWeek = dateInfo.getDayOfWeek();
            int lastMonthDays = dateInfo.getLastDaysOfMonth();
            int currentMonthDays = dateInfo.getDaysOfMonth();
            int monthToDay = dateInfo.getMonthToDay();

            ArrayList<CalendarWeekBean> weekList = new ArrayList<>(weeks);
            int nextMonthOffsetIndex = 1;
            for (int want = 0; want < weeks; want++) {
                CalendarWeekBean calendarItemWeek = new CalendarWeekBean();
                ArrayList<CalendarBean> weekCalendays = new ArrayList<>(7);
                for (int had = 0; had < 7; had++) {
                    CalendarBean calendayBean = new CalendarBean();
                    calendayBean.setIsCalendar(true);
                    int currentItem = want * 7 + had;
                    if (currentItem < startWeek) {
                        int lastMonthIndex = lastMonthDays - startWeek + 1 + currentItem;
                        calendayBean.setcDay(lastMonthIndex);
                        calendayBean.setContent("" + lastMonthIndex);
                        calendayBean.setIsIndexMonth(false);
                        calendayBean.setIsToDay(-1);// -1上个月 0本月 1下个月
                        if (monthBean.getMonth() == 1) {
                            calendayBean.setcYear(monthBean.getYear() - 1);
                            calendayBean.setcMonth(12);
                        } else {
                            calendayBean.setcYear(monthBean.getYear());
                            calendayBean.setcMonth(monthBean.getMonth()-1);
                        }
                        calendayBean.setWeekend(isWeekend(calendayBean.getcYear(),calendayBean.getcMonth(),calendayBean.getcDay()));
                        String day = TimeUtils.getFormatDate(calendayBean.getcYear(), calendayBean.getcMonth(), calendayBean.getcDay());
                        setTimeLong(calendayBean, day);
                        calendayBean.setDateStr(day);
                        calendayBean.setTvTextColor(otherDayColor);
                    } else if (currentItem < currentMonthDays + startWeek) {
                        int currentIndex = currentItem - startWeek + 1;
                        calendayBean.setcDay(currentIndex);
                        calendayBean.setContent(String.valueOf(currentIndex));
                        calendayBean.setcYear(monthBean.getYear());
                        calendayBean.setcMonth(monthBean.getMonth());
                        calendayBean.setIsIndexMonth(true);
                        calendayBean.setIsToDay(0);// -1上个月 0本月 1下个月
                        calendayBean.setWeekend(isWeekend(calendayBean.getcYear(),calendayBean.getcMonth(),calendayBean.getcDay()));
                        String day = TimeUtils.getFormatDate(calendayBean.getcYear(), calendayBean.getcMonth(), calendayBean.getcDay());
                        setTimeLong(calendayBean, day);
                        calendayBean.setDateStr(day);

                        Lunar lunar = new Lunar(calendayBean.getTimeLong());
                        if (lunar.isSFestival()) {
                            calendayBean.setNongliDate(lunar.getSFestivalName());
                            calendayBean.setIsHoliday(true);
                        }else if (lunar.isLFestival() && !lunar.getLunarMonthString().substring(0, 1).equals("闰")) {
                            calendayBean.setNongliDate(lunar.getLFestivalName());
                            calendayBean.setIsHoliday(true);
                        }else if (!StringUtil.isEmpty(lunar.getTermString())) {
                            calendayBean.setNongliDate(lunar.getTermString());
                            calendayBean.setIsHoliday(true);
                        }else {
                            if(lunar.getLunarDayString().equals("初一")){
                                calendayBean.setNongliDate(lunar.getLunarMonthString()+"月");
                            }else {
                                calendayBean.setNongliDate(lunar.getLunarDayString());
                            }
                            calendayBean.setIsHoliday(false);
                        }

                        // item 为 0 时才是当前月
                        if(item == 0 && monthBean.getMonth() == currentMonth){
                            // Reached only for the current month. The item 0 test is what
                            // guarantees this, since with count 12 or more the month check alone
                            // would also match the same month a year back.
                            if(calendayBean.getcDay() < monthToDay){
                                calendayBean.setTvTextColor(otherDayColor);
                            }else if(calendayBean.getcDay() == monthToDay){
                                calendayBean.setTvTextColor(defaultDayColor);
                                calendayBean.setCurrentToday(true);
                            }else {
                                calendayBean.setTvTextColor(calendayBean.isWeekend() ? weekendColor : weekdayColor);
                            }
                        }else {
                            calendayBean.setTvTextColor(weekdayColor);
                        }
                    } else {
                        calendayBean.setContent("" + nextMonthOffsetIndex);
                        calendayBean.setcDay(nextMonthOffsetIndex);
                        calendayBean.setIsIndexMonth(false);
                        calendayBean.setIsToDay(1);// -1上个月 0本月 1下个月
                        if (monthBean.getMonth() == 12) {
                            calendayBean.setcYear(monthBean.getYear() + 1);
                            calendayBean.setcMonth(1);
                        } else {
                            calendayBean.setcYear(monthBean.getYear());
                            calendayBean.setcMonth(monthBean.getMonth() + 1);
                        }
                        calendayBean.setWeekend(isWeekend(calendayBean.getcYear(),calendayBean.getcMonth(),calendayBean.getcDay()));
                        calendayBean.setTvTextColor(otherDayColor);

                        String day = TimeUtils.getFormatDate(calendayBean.getcYear(), calendayBean.getcMonth(), calendayBean.getcDay());
                        calendayBean.setDateStr(day);
                        setTimeLong(calendayBean, day);
                        nextMonthOffsetIndex++;
                    }
                    weekCalendays.add(calendayBean);
                }
                calendarItemWeek.setCalendays(weekCalendays);
                weekList.add(calendarItemWeek);
            }
            monthBean.setCalendarWeeks(weekList);
            list.add(monthBean);
        }
        return list;
    }
    /**
     * Stores the date string parsed in yyyy-MM-dd form as local midnight in the default time zone.
     * If parsing throws ParseException, the bean keeps timeLong 0. Each call builds its own
     * SimpleDateFormat, so no formatter instance is shared between threads.
     */
    private static void setTimeLong(CalendarBean calendarBean, String day){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long parseLong = 0;
        try {
            parseLong = sdf.parse(day).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendarBean.setTimeLong(parseLong);
    }
    public static int getYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Zero-based like Calendar.MONTH (0 for January); callers add 1.
     */
    public static int getMonth() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MONTH);
    }

    /**
     * Today's 1-based day of the month.
     */
    public static int getMonthToDay() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * month is 1-based here, e.g. (2024, 2) gives 29.
     */
    public static int getDaysOfMonth(int year, int month) {
        return getDaysOfMonth(isLeapYear(year), month);
    }

    /**
     * 2000 is a leap year (divisible by 400), 1900 is not (a century not divisible by 400), and
     * 2024 is.
     */
    public static boolean isLeapYear(int year) {
        //1.普通年能被4整除且不能被100整除，为闰年
        //2.世纪年能被400整除的是闰年
        return (year % 100 == 0) && (year % 400 == 0) || (year % 100 != 0) && (year % 4 == 0);
    }

    public static int getWeekDayOfMonth(int year, int month) {
        return getWeekDayOfMonth(year, month, 1);
    }

    /**
     * Takes a 1-based month and returns 0 for Sunday through 6 for Saturday by shifting
     * DAY_OF_WEEK down by one. The default lenient Calendar rolls out-of-range days over, so day
     * 30 of month 2 in 2024 resolves to March 1.
     */
    public static int getWeekDayOfMonth(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month - 1, day);
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }
    /**
     * Maps the date's weekday to its Chinese name, 星期日 for Sunday through 星期六 for Saturday; case
     * order does not matter because each case breaks.
     */
    public static String getDayToWeek(int year, int month , int day){
        Calendar cal = Calendar.getInstance();
        cal.set(year,month-1,day);
        String weekDay = "";
        switch (cal.get(Calendar.DAY_OF_WEEK)){
            case Calendar.SUNDAY:
                weekDay = "星期日";
                break;
            case Calendar.MONDAY:
                weekDay = "星期一";
                break;
            case Calendar.TUESDAY:
                weekDay = "星期二";
                break;
            case Calendar.THURSDAY:
                weekDay = "星期四";
                break;
            case Calendar.WEDNESDAY:
                weekDay = "星期三";
                break;
            case Calendar.FRIDAY:
                weekDay = "星期五";
                break;
            case Calendar.SATURDAY:
                weekDay = "星期六";
                break;

        }
        return weekDay;
    }

    /**
     * Saturday and Sunday count as weekend, using getWeekDayOfMonth's numbering where they are 6
     * and 0.
     */
    public static boolean isWeekend(int year, int month, int day) {
        int weekDay = CalendarUtils.getWeekDayOfMonth(year, month, day);
        return weekDay == 0 || weekDay == 6;
    }

    /**
     * Months outside 1..12 fall through the switch and return 0.
     */
    public static int getDaysOfMonth(boolean isLeapYear, int month) {
        int dayOfMonth = 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                dayOfMonth = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                dayOfMonth = 30;
                break;
            case 2:
                dayOfMonth = isLeapYear ? 29 : 28;
                break;
        }
        return dayOfMonth;
    }
}
