/*
 * One shooting time slot with a time, a tip and an int state, all filled only through setters.
 */
package com.allavio.bone.shop.service.newservice.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 拍摄时间点（接口 stock_list 的一项）：时间、提示、状态（0 不可选，1 可选，2 已选）
 */
public class ShotTimeBean implements MultiItemEntity {
    private String time;
    private String tip;
    /**
     * Stays 0 until setState is called.
     */
    private int state;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int getItemType() {
        // Every slot reports item type 0, so a multi-type adapter uses a single layout for all of
        // them.
        return 0;
    }
}
