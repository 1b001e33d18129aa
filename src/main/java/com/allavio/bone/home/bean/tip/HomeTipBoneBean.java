/*
 * Pairs the gold and silver tips that HomeTipModel takes out of the general list; either one stays
 * null when the data has no entry of that type.
 */
package com.allavio.bone.home.bean.tip;

public class HomeTipBoneBean {
    private HomeTipBean goldBone;
    private HomeTipBean silverBone;

    public void setGoldBone(HomeTipBean goldBone) {
        this.goldBone = goldBone;
    }

    public void setSilverBone(HomeTipBean silverBone) {
        this.silverBone = silverBone;
    }

    public HomeTipBean getGoldBone() {
        return goldBone;
    }

    public HomeTipBean getSilverBone() {
        return silverBone;
    }
}
