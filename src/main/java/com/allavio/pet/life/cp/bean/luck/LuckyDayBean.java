/*
 * Models one cell of a lucky-day calendar. One constructor fixes year, month and day with item
 * type 1, and the other builds a placeholder whose type marks it empty or not. Server data is
 * applied afterwards through parse, which fills the date, both mark names, the same-mark icon and
 * flag, and the cp value. hasMark then tells whether the day carries any mark name.
 */
package com.allavio.pet.life.cp.bean.luck;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

public class LuckyDayBean extends BaseBean {
    private int year;
    private int month;
    private int day;
    /**
     * Text fields start as empty strings, but parse stores null for any missing key, so hasMark
     * tests with TextUtils.isEmpty, which treats null and "" alike.
     */
    private String date="";

    private String markName1 = "";

    private String sameMarkIcon = "";

    private String cpValue = "";

    private boolean sameMark = false;

    private String markName2 = "";

    /**
     * Year, month and day are set only here or through their setters, and parse never touches
     * them, so a bean from the boolean constructor keeps all three at 0.
     */
    public LuckyDayBean(int year,int month,int day) {
        super(1);
        this.year = year;
        this.month = month;
        this.day = day;
    }

    // item type 0 when empty, otherwise 1
    public LuckyDayBean(boolean empty){
        super(empty ? 0 : 1);
    }

    /**
     * A null argument leaves every field unchanged; a missing same_mark key reads as false.
     */
    public void parse(JSONObject tmpJson){
        if(null != tmpJson){
            setDate(tmpJson.getString("date"));
            setMarkName1(tmpJson.getString("mark_name_1"));
            setSameMarkIcon(tmpJson.getString("same_mark_icon"));
            setCpValue(tmpJson.getString("cp_value"));
            setSameMark(tmpJson.getBooleanValue("same_mark"));
            setMarkName2(tmpJson.getString("mark_name_2"));
        }
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMarkName1(String markName1) {
        this.markName1 = markName1;
    }

    public void setSameMarkIcon(String sameMarkIcon) {
        this.sameMarkIcon = sameMarkIcon;
    }

    public void setCpValue(String cpValue) {
        this.cpValue = cpValue;
    }

    public void setSameMark(boolean sameMark) {
        this.sameMark = sameMark;
    }

    public void setMarkName2(String markName2) {
        this.markName2 = markName2;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getDate() {
        return date;
    }

    public String getMarkName1() {
        return markName1;
    }

    public String getSameMarkIcon() {
        return sameMarkIcon;
    }

    public String getCpValue() {
        return cpValue;
    }

    public boolean isSameMark() {
        return sameMark;
    }

    public String getMarkName2() {
        return markName2;
    }

    /**
     * True when either mark name is non-null and non-empty: markName1 "" with markName2 "x" gives
     * true, and both null gives false.
     */
    public boolean hasMark(){
        return !TextUtils.isEmpty(markName1) || !TextUtils.isEmpty(markName2);
    }
}
