/*
 * Tracks a remaining count for one id. countDown lowers it by one per call and never lets it go
 * below zero.
 */
package com.allavio.bone.camp.bean;

public class CampTimeBean {
    private final String id;
    private int mLeftTime;

    public CampTimeBean(String id, int leftTime) {
        this.id = id;
        this.mLeftTime = leftTime;
    }

    public String getId() {
        return id;
    }

    public int getLeftTime() {
        return mLeftTime;
    }

    public boolean countDown() {
        mLeftTime -= 1;
        if (mLeftTime < 0) {
            mLeftTime = 0;
        }
        return isComplete();
    }

    public boolean isComplete() {
        return mLeftTime <= 0;
    }

    /**
     * True at every multiple of 60, such as 60 or 120, and also at 0.
     */
    public boolean isWholeMin() {
        return mLeftTime % 60 == 0;
    }
}
