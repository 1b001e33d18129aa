/*
 * Holds one deduction entry, a type code and a percent, read from JSON. Missing keys read as 0.
 */
package com.allavio.bone.mall.bean.openbox;

import com.alibaba.fastjson.JSONObject;

public class OpenBoxDeductBean {
    private int type;
    private float percent;

    public OpenBoxDeductBean() {
    }

    public OpenBoxDeductBean(JSONObject json) {
        setType(json.getIntValue("type"));
        setPercent(json.getFloatValue("percent"));
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * OpenResultBean overwrites the parsed percent with a running total, so a stored value may be
     * cumulative rather than the raw one.
     */
    public void setPercent(float percent) {
        this.percent = percent;
    }

    public int getType() {
        return type;
    }

    public float getPercent() {
        return percent;
    }
}
