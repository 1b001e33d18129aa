/*
 * Mutable implementation of IOreHeapMineProgress. The constructor leaves isSelf false and percent
 * 0, and setPercent stores any float without a range check, so the caller decides its scale.
 */
package com.allavio.bone.camp.bean.detail.mine;

public class OreHeapMineProgressBean implements IOreHeapMineProgress {
    /**
     * 是否是自己
     */
    private boolean isSelf;
    /**
     * 当前的矿石进度
     */
    private float percent;

    public OreHeapMineProgressBean() {
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public float getPercent() {
        return percent;
    }

}
