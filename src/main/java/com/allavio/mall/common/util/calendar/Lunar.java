package com.allavio.mall.common.util.calendar;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * The Chinese calendar facts of one day: lunar month and day names, the solar term that falls on
 * it, and the solar or lunar festival of the day.
 */
public class Lunar {
    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    /**
     * The 24 solar terms from 小寒 (early January), two a month, and their C values for the years
     * 2000-2099: day of month = floor(Y * 0.2422 + C) - floor(L / 4), Y the year within the century,
     * L = Y - 1 for the January and February terms and Y otherwise.
     */
    private static final String[] TERM_NAMES = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
            "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"};
    private static final double[] TERM_C = {5.4055, 20.12, 3.87, 18.73, 5.63, 20.646, 4.81, 20.1, 5.52, 21.04, 5.678, 21.37,
            7.108, 22.83, 7.5, 23.13, 7.646, 23.042, 8.318, 23.438, 7.438, 22.36, 7.18, 21.94};
    private static final String[][] SOLAR_FESTIVALS = {{"0101", "元旦"}, {"0214", "情人节"}, {"0308", "妇女节"}, {"0312", "植树节"},
            {"0501", "劳动节"}, {"0504", "青年节"}, {"0601", "儿童节"}, {"0701", "建党节"}, {"0801", "建军节"}, {"0910", "教师节"},
            {"1001", "国庆节"}, {"1225", "圣诞节"}};
    private static final String[][] LUNAR_FESTIVALS = {{"0101", "春节"}, {"0115", "元宵"}, {"0505", "端午"}, {"0707", "七夕"},
            {"0815", "中秋"}, {"0909", "重阳"}, {"1208", "腊八"}};

    private final int solarMonth;
    private final int solarDay;
    private final int solarYear;
    private final int lunarMonth;
    private final int lunarDay;
    private final boolean leapMonth;
    private final boolean lastDayOfYear;

    public Lunar(long timeMillis) {
        Calendar solar = Calendar.getInstance();
        solar.setTimeInMillis(timeMillis);
        solarYear = solar.get(Calendar.YEAR);
        solarMonth = solar.get(Calendar.MONTH) + 1;
        solarDay = solar.get(Calendar.DAY_OF_MONTH);

        ChineseCalendar lunar = new ChineseCalendar();
        lunar.setTimeInMillis(timeMillis);
        lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
        lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        leapMonth = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        // 除夕: the next day starts a new lunar year.
        ChineseCalendar next = new ChineseCalendar();
        next.setTimeInMillis(timeMillis + 24L * 60 * 60 * 1000);
        lastDayOfYear = next.get(ChineseCalendar.MONTH) == 0 && next.get(ChineseCalendar.DAY_OF_MONTH) == 1
                && next.get(ChineseCalendar.IS_LEAP_MONTH) == 0;
    }

    public String getLunarMonthString() {
        return (leapMonth ? "闰" : "") + MONTH_NAMES[lunarMonth - 1];
    }

    public String getLunarDayString() {
        if (lunarDay == 10) {
            return "初十";
        }
        if (lunarDay == 20) {
            return "二十";
        }
        if (lunarDay == 30) {
            return "三十";
        }
        return DAY_TENS[lunarDay / 10] + DAY_UNITS[lunarDay % 10 - 1];
    }

    /**
     * The solar term that falls on this day, or "" when none does.
     */
    public String getTermString() {
        int y = solarYear % 100;
        for (int i = (solarMonth - 1) * 2; i < solarMonth * 2; i++) {
            int leapBase = i < 4 ? y - 1 : y;
            int day = (int) Math.floor(y * 0.2422 + TERM_C[i]) - (int) Math.floor(leapBase / 4.0);
            if (day == solarDay) {
                return TERM_NAMES[i];
            }
        }
        return "";
    }

    public boolean isSFestival() {
        return getSFestivalName() != null;
    }

    public String getSFestivalName() {
        return find(SOLAR_FESTIVALS, solarMonth, solarDay);
    }

    public boolean isLFestival() {
        return getLFestivalName() != null;
    }

    public String getLFestivalName() {
        if (lastDayOfYear) {
            return "除夕";
        }
        return leapMonth ? null : find(LUNAR_FESTIVALS, lunarMonth, lunarDay);
    }

    private static String find(String[][] festivals, int month, int day) {
        String key = String.format(java.util.Locale.US, "%02d%02d", month, day);
        for (String[] festival : festivals) {
            if (festival[0].equals(key)) {
                return festival[1];
            }
        }
        return null;
    }
}
