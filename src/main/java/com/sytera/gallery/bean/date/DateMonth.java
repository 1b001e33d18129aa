/*
 * A month row in the date view. It is built with 1 passed to BaseDateBean, while DateYear passes
 * 0, and it carries the month label, its filter parameters and a checked state.
 */
package com.sytera.gallery.bean.date;

import com.alibaba.fastjson.JSONObject;

/**
 * 月份数据(包含列表布局)
 */
public class DateMonth extends BaseDateBean {
    // 月份
    private String month;
    // 筛选的参数
    private JSONObject param;

    public DateMonth() {
        super(1);
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setParam(JSONObject param) {
        this.param = param;
    }

    /**
     * Maps the server's int flag onto the inherited check state: 1 checks, and any other value,
     * such as 0, unchecks.
     */
    public void setIs_checked(int is_checked) {
        setCheck(is_checked == 1);
    }

    @Override
    public void setCheck(boolean check) {
        super.setCheck(check);
    }

    @Override
    public void setAutoCheck() {
        super.setAutoCheck();
    }

    public String getMonth() {
        return month;
    }

    public JSONObject getParam() {
        return param;
    }

    @Override
    public boolean isCheck() {
        return super.isCheck();
    }
}
