/*
 * Holds one day cell of a calendar: its Gregorian year, month and day, a lunar date string,
 * content and weekday text, display values such as colors and a background resource, and state
 * flags like selected, weekend, holiday, highlight and today. Every field is set and read through
 * plain accessors with no checks, so callers decide which values get filled. Two beans count as
 * the same day only when their timeLong timestamps match, and equals and hashCode both follow that
 * rule.
 */
package com.allavio.mall.common.util.calendar.bean;

/**
 * 时间bean
 */
public class CalendarBean {
    /**
     * The year, month and day fields have package access, so other classes in this bean package
     * can read them directly as well as through getcYear, getcMonth and getcDay.
     */
    int cYear;
    int cMonth;
    int cDay;
    /**
     * These three display values start at -1 and stay -1 until their setters run; the getters hand
     * back that -1 unchanged.
     */
    int showCalendarBackColor = -1;
    int tvBackDrawable = -1;
    int tvTextColor = -1;
    boolean isCalendar = true;//是否是Calendar
    int type;//类型
    String content;
    String week;

    boolean isIndexMonth=true;
    boolean onlyOne=false;//是否只显示这一个

    private String dateStr;
    /**
     * 是否是周末
     */
    private boolean isWeekend;
    /**
     * 是否是今天
     */
    private boolean isCurrentToday;
    /**
     * 日期相应的时间戳
     */
    private long timeLong;
    /**
     * 是否选中
     */
    private boolean isSelected;
    /**
     * 是否有奖励
     */
    private boolean hasReward;
    /**
     * 是否是高亮时间
     */
    private boolean isHightLight;
    /**
     * 是否是今天，默认为 0
     */
    private int isToDay = 0;
    /**
     * 日期选中状态
     */
    private int daySelectorState;
    /**
     * 农历时间
     */
    private String NongliDate;
    /**
     * 是否是节假日
     */
    private boolean isHoliday;

    private CommitCalendar commitCalendar;

    public boolean isOnlyOne() {
        return onlyOne;
    }

    public void setOnlyOne(boolean onlyOne) {
        this.onlyOne = onlyOne;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(long timeLong) {
        this.timeLong = timeLong;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setHasReward(boolean hasReward) {
        this.hasReward = hasReward;
    }

    public boolean isHasReward() {
        return hasReward;
    }

    public boolean isHightLight() {
        return isHightLight;
    }

    public void setIsHightLight(boolean isHightLight) {
        this.isHightLight = isHightLight;
    }

    public int getIsToDay() {
        return isToDay;
    }

    /**
     * isToDay is an int kept apart from the boolean isCurrentToday; setting one leaves the other
     * unchanged, so callers must keep them in step themselves.
     */
    public void setIsToDay(int isToDay) {
        this.isToDay = isToDay;
    }

    public int getDaySelectorState() {
        return daySelectorState;
    }

    public void setDaySelectorState(int daySelectorState) {
        this.daySelectorState = daySelectorState;
    }

    public String getNongliDate() {
        return NongliDate;
    }

    public void setNongliDate(String nongliDate) {
        NongliDate = nongliDate;
    }

    public boolean isHoliday() {
        return isHoliday;
    }

    public void setIsHoliday(boolean holiday) {
        isHoliday = holiday;
    }

    public boolean isIndexMonth() {
        return isIndexMonth;
    }

    public void setIsIndexMonth(boolean indexMonth) {
        isIndexMonth = indexMonth;
    }

    public int getcYear() {
        return cYear;
    }

    public void setcYear(int cYear) {
        this.cYear = cYear;
    }

    public int getcMonth() {
        return cMonth;
    }

    public void setcMonth(int cMonth) {
        this.cMonth = cMonth;
    }

    public int getcDay() {
        return cDay;
    }

    public void setcDay(int cDay) {
        this.cDay = cDay;
    }

    public int getShowCalendarBackColor() {
        return showCalendarBackColor;
    }

    public void setShowCalendarBackColor(int showCalendarBackColor) {
        this.showCalendarBackColor = showCalendarBackColor;
    }

    public int getTvBackDrawable() {
        return tvBackDrawable;
    }

    public void setTvBackDrawable(int tvBackDrawable) {
        this.tvBackDrawable = tvBackDrawable;
    }

    public int getTvTextColor() {
        return tvTextColor;
    }

    public void setTvTextColor(int tvTextColor) {
        this.tvTextColor = tvTextColor;
    }

    public boolean isCalendar() {
        return isCalendar;
    }

    public void setIsCalendar(boolean calendar) {
        isCalendar = calendar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getWeek() {
        return week;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public CommitCalendar getCommitCalendar() {
        return commitCalendar;
    }

    public void setCommitCalendar(CommitCalendar commitCalendar) {
        this.commitCalendar = commitCalendar;
    }

    public boolean isWeekend() {
        return isWeekend;
    }

    public void setWeekend(boolean weekend) {
        isWeekend = weekend;
    }

    public boolean isCurrentToday() {
        return isCurrentToday;
    }

    public void setCurrentToday(boolean currentToday) {
        isCurrentToday = currentToday;
    }

    /**
     * Compares only timeLong, so two beans with different colors, flags or text but the same
     * timestamp are equal, and a HashSet or List.contains treats them as one day. An instance of a
     * subclass never equals a plain CalendarBean, because getClass must match exactly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CalendarBean that = (CalendarBean) o;

        return timeLong == that.timeLong;
    }

    /**
     * Folds the 64-bit timeLong into an int by XORing its high and low halves, keeping it
     * consistent with equals. Example: timeLong 4294967301 (2^32 + 5) shifted right 32 gives 1;
     * 4294967301 XOR 1 is 4294967300, whose low 32 bits give hash 4.
     */
    @Override
    public int hashCode() {
        return (int) (timeLong ^ (timeLong >>> 32));
    }
}
