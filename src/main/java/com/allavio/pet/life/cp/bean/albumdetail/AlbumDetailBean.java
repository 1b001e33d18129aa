/*
 * Holds the whole CP album detail page: CP value, month count, the years shown, the per-month
 * entries and the CP activity log entries. It has no parsing of its own; callers build the lists
 * and hand them in through the setters.
 */
package com.allavio.pet.life.cp.bean.albumdetail;

import java.util.ArrayList;

/**
 * CP相册的详情页面
 */
public class AlbumDetailBean {


    /**
     * CP值
     */
    private String cp_value;
    /**
     * 相册记录的总月数
     */
    private String total_month;
    /**
     * 显示的年份
     */
    private ArrayList<String> years;
    /**
     * 月份相关的数据
     */
    private ArrayList<AlbumMonthBean> monthBeans;

    /**
     * CP动态相关的数据
     */
    private ArrayList<AlbumLogDataBean> logDataBeans;

    public void setCp_value(String cp_value) {
        this.cp_value = cp_value;
    }

    public void setTotal_month(String total_month) {
        this.total_month = total_month;
    }

    public void setYears(ArrayList<String> years) {
        this.years = years;
    }

    /**
     * Keeps the caller's list reference with no copy, so later changes to that list show through
     * getMonthBeans.
     */
    public void setMonthBeans(ArrayList<AlbumMonthBean> monthBeans) {
        this.monthBeans = monthBeans;
    }

    public void setLogDataBeans(ArrayList<AlbumLogDataBean> logDataBeans) {
        this.logDataBeans = logDataBeans;
    }

    public String getCp_value() {
        return cp_value;
    }

    public String getTotal_month() {
        return total_month;
    }

    public ArrayList<String> getYears() {
        return years;
    }

    public ArrayList<AlbumMonthBean> getMonthBeans() {
        return monthBeans;
    }

    public ArrayList<AlbumLogDataBean> getLogDataBeans() {
        return logDataBeans;
    }
}
