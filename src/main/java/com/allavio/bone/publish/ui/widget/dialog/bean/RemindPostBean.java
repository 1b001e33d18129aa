package com.allavio.bone.publish.ui.widget.dialog.bean;

import android.text.TextUtils;

/**
 * Holds the values a reminder form collects before a POST, and isPost decides whether they are
 * complete enough to send. A custom type needs the reminder text as well as the common fields.
 */
public class RemindPostBean {
    /**
     * 宠痘视图返回记录数据到POST
     */
    private String typeValue,
            /*
             * 最后处理时间
             */
            lastTime,
            /*
             * 提醒事项
             */
            tipMatter,
            intervalMonth,
            intervalDay;

    /**
     * 是否是自定义类型
     */
    private boolean isOtherType;

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setTipMatter(String tipMatter) {
        this.tipMatter = tipMatter;
    }

    public void setIntervalMonth(String intervalMonth) {
        this.intervalMonth = intervalMonth;
    }

    public void setIntervalDay(String intervalDay) {
        this.intervalDay = intervalDay;
    }

    public void setOtherType(boolean otherType) {
        isOtherType = otherType;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getTipMatter() {
        return tipMatter;
    }

    public String getIntervalMonth() {
        return intervalMonth;
    }

    public String getIntervalDay() {
        return intervalDay;
    }

    public boolean isOtherType() {
        return isOtherType;
    }

    /**
     * A custom type also requires a non-empty tipMatter; otherwise only the common fields are
     * checked.
     */
    public boolean isPost() {
        if (isOtherType()) {
            return !TextUtils.isEmpty(tipMatter) && isCommonParamPost();
        }
        return isCommonParamPost();
    }

    /**
     * All four fields must be non-empty, and at least one interval must be something other than
     * the string "0". For example, month "0" with day "3" passes and "0" with "0" fails, but "00"
     * with "0" passes because the comparison is on strings.
     */
    private boolean isCommonParamPost() {
        return !TextUtils.isEmpty(typeValue)
                && !TextUtils.isEmpty(lastTime)
                && !TextUtils.isEmpty(intervalMonth)
                && !TextUtils.isEmpty(intervalDay)
                && (!"0".equals(intervalMonth) || !"0".equals(intervalDay));
    }
}
