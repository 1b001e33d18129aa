/*
 * Base fields shared by map elements parsed from JSON: an id, a type, a one-based index and a
 * remaining time. OreStackBean and TreeBean call super.parse first and then read their own keys.
 * Missing integer keys read as 0.
 */
package com.allavio.bone.camp.bean.mine;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;

public class ElementBean implements JSONHelper.IData {
    private int leftTime;
    private int stackIndex;
    private String stackType;
    private String stackId;

    @Override
    public void parse(JSONObject object) {
        if (JSONHelper.isEmpty(object)) {
            return;
        }
        setStackId(object.getString("stack_id"));
        setStackType(object.getString("stack_type"));
        setStackIndex(object.getIntValue("stack_index"));
        setLeftTime(object.getIntValue("left_time"));
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public void setStackIndex(int stackIndex) {
        this.stackIndex = stackIndex;
    }

    public void setStackType(String stackType) {
        this.stackType = stackType;
    }

    public void setStackId(String stackId) {
        this.stackId = stackId;
    }

    public int getLeftTime() {
        return leftTime;
    }

    /**
     * 将从1开始的index转换为从0开始
     */
    public int getStackIndex() {
        // Example: stack_index 3 gives 2, and a missing stack_index reads as 0 and gives -1.
        return stackIndex - 1;
    }

    public String getStackType() {
        return stackType;
    }

    public String getStackId() {
        return stackId;
    }
}
