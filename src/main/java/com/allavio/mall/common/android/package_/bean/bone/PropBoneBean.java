/*
 * Parses the bone summary for a member from JSON: whether the bones belong to the viewer, plus a
 * count and a jump target for silver and for gold bones. The constructor runs parse at once, so a
 * new instance is filled as soon as it is built.
 */
package com.allavio.mall.common.android.package_.bean.bone;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 骨头的信息数据
 */
public class PropBoneBean {
    /**
     * 是否为自己的骨头
     */
    private boolean isSelf;
    /**
     * 银骨头数量
     */
    private String sliverValue;
    /**
     * 银骨头跳转对象
     */
    private EpetTargetBean sliverTarget;
    /**
     * 金骨头的数量
     */
    private String goldValue;
    /**
     * 金骨头跳转数据
     */
    private EpetTargetBean goldTarget;

    public PropBoneBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    /**
     * 解析数据
     *
     * @param jsonObject json数据
     */
    public void parse(JSONObject jsonObject) {
        // Null or empty input returns early, leaving isSelf false and the values and targets null.
        if (null == jsonObject || jsonObject.isEmpty()) {
            return;
        }
        // A missing "is_self" key reads as false.
        setSelf(jsonObject.getBooleanValue("is_self"));
        // The JSON key is "silver_bone". When that block is absent, the silver value and target
        // both stay null.
        JSONObject sliverObject = jsonObject.getJSONObject("silver_bone");
        if (null != sliverObject) {
            setSliverValue(sliverObject.getString("value"));
            // A target is created whenever the silver block exists, even without a "target" key;
            // in that case null is handed to the EpetTargetBean constructor.
            setSliverTarget(new EpetTargetBean(sliverObject.getJSONObject("target")));
        }

        JSONObject goldObject = jsonObject.getJSONObject("gold_bone");
        if (null != goldObject) {
            setGoldValue(goldObject.getString("value"));
            // Same rule as silver: a gold target is built whenever "gold_bone" is present.
            setGoldTarget(new EpetTargetBean(goldObject.getJSONObject("target")));
        }
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setGoldValue(String goldValue) {
        this.goldValue = goldValue;
    }

    public void setSliverValue(String sliverValue) {
        this.sliverValue = sliverValue;
    }

    public void setGoldTarget(EpetTargetBean goldTarget) {
        this.goldTarget = goldTarget;
    }

    public void setSliverTarget(EpetTargetBean sliverTarget) {
        this.sliverTarget = sliverTarget;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public String getGoldValue() {
        return goldValue;
    }

    public String getSliverValue() {
        return sliverValue;
    }

    public EpetTargetBean getGoldTarget() {
        return goldTarget;
    }

    public EpetTargetBean getSliverTarget() {
        return sliverTarget;
    }
}
