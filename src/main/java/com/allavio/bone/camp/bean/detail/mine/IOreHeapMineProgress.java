/*
 * Exposes, read-only, a self flag and a float percent, as implemented by OreHeapMineProgressBean.
 */
package com.allavio.bone.camp.bean.detail.mine;

public interface IOreHeapMineProgress {
    public boolean isSelf();
    public float getPercent();
}
