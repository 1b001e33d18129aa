/*
 * Carries the date bar's text plus reward flags and markers for the previous and next date.
 * CampActiveModel fills it with fastjson's JSON.parseObject, which maps JSON keys to these setters
 * by property name.
 */
package com.allavio.bone.camp.bean.active;

public class CampActiveDateBean {

    /**
     * These underscore names, including the hase spelling, are the property names fastjson matches
     * against the date_bar keys. Renaming a field or setter changes which key fills it.
     */
    private String date_str;
    private boolean last_hase_reward;
    private boolean next_hase_reward;
    private String next_date_flag;
    private String last_date_flag;

    public String getDate_str() {
        return date_str;
    }

    public void setDate_str(String date_str) {
        this.date_str = date_str;
    }

    public boolean isLast_hase_reward() {
        return last_hase_reward;
    }

    public void setLast_hase_reward(boolean last_hase_reward) {
        this.last_hase_reward = last_hase_reward;
    }

    public boolean isNext_hase_reward() {
        return next_hase_reward;
    }

    public void setNext_hase_reward(boolean next_hase_reward) {
        this.next_hase_reward = next_hase_reward;
    }

    public String getNext_date_flag() {
        return next_date_flag;
    }

    public void setNext_date_flag(String next_date_flag) {
        this.next_date_flag = next_date_flag;
    }

    public String getLast_date_flag() {
        return last_date_flag;
    }

    public void setLast_date_flag(String last_date_flag) {
        this.last_date_flag = last_date_flag;
    }
}
