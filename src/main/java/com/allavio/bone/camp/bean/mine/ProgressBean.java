/*
 * Holds the total and own progress of a stack as floats, read from total_percent and self_percent.
 * A null object, like the empty constructor, leaves both at 0, and missing keys also read as 0.
 */
package com.allavio.bone.camp.bean.mine;

import com.alibaba.fastjson.JSONObject;

/**
 * 用于堆内进度，包含个人、总进度
 */
public class ProgressBean {
    private float totalPercent;
    private float selfPercent;

    public ProgressBean() {
    }

    public ProgressBean(JSONObject object) {
        if (object == null) {
            return;
        }
        setTotalPercent(object.getFloatValue("total_percent"));
        setSelfPercent(object.getFloatValue("self_percent"));
    }

    public void setTotalPercent(float totalPercent) {
        this.totalPercent = totalPercent;
    }

    public void setSelfPercent(float selfPercent) {
        this.selfPercent = selfPercent;
    }

    public float getTotalPercent() {
        return totalPercent;
    }

    public float getSelfPercent() {
        return selfPercent;
    }
}
