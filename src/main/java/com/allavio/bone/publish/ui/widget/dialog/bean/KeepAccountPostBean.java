/*
 * Gathers the type, time and money of one bookkeeping record through setters, and isPost tells
 * whether all three are filled before the record can be posted.
 */
package com.allavio.bone.publish.ui.widget.dialog.bean;

import android.text.TextUtils;

/**
 * 记账视图返回记录数据到POST
 */
public class KeepAccountPostBean {
    private String typeValue;
    private String time;
    private String money;

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }

    /**
     * 类型、时间、金额都有值才可以添加
     */
    public boolean isPost() {
        // TextUtils.isEmpty treats null and "" alike, so a field never set and a field set to ""
        // both make this false.
        return !TextUtils.isEmpty(typeValue)
                && !TextUtils.isEmpty(time)
                && !TextUtils.isEmpty(money);
    }
}
