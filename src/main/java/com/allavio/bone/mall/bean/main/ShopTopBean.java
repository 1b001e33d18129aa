/*
 * Parses the shop header from JSON: silver and gold coin counts kept as display strings, plus a
 * jump target for each. A target is built only when its JSON object exists and is non-empty, so
 * either may be null. Calling parse again overwrites both counts but keeps an earlier target when
 * the new data lacks one.
 */
package com.allavio.bone.mall.bean.main;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 类名：ShopTopBean
 * 包名：com.allavio.bone.mall.bean.main
 * 功能:商店头部样式
 */
public class ShopTopBean {
    private String silverBoneNum;// 银骨币数量，带单位万、亿、k等缩写 12.2w
    private String goldBoneNum;// 金骨币数量，带单位万、亿、k等缩写 12.2w
    private EpetTargetBean silverBoneTarget;// 跳转银骨币
    private EpetTargetBean goldBoneTarget;// 跳转金骨币

    public ShopTopBean() {
    }

    public ShopTopBean(JSONObject json) {
        parse(json);
    }

    public void parse(JSONObject json) {
        // The counts are stored exactly as sent, such as "12.2w", with no number parsing, so they
        // are for display only.
        setSilverBoneNum(json.getString("silver_bone_num"));
        setGoldBoneNum(json.getString("gold_bone_num"));
        JSONObject item = json.getJSONObject("silver_bone_target");
        // An empty target object leaves the field null, the same as a missing key, so
        // getSilverBoneTarget and getGoldBoneTarget must be null-checked.
        if (item != null && !item.isEmpty()) {
            EpetTargetBean silverTarget = new EpetTargetBean();
            silverTarget.parse(item);
            setSilverBoneTarget(silverTarget);
        }
        item = json.getJSONObject("gold_bone_target");
        if (item != null && !item.isEmpty()) {
            EpetTargetBean goldTarget = new EpetTargetBean();
            goldTarget.parse(item);
            setGoldBoneTarget(goldTarget);
        }
    }

    public void setSilverBoneNum(String silverBoneNum) {
        this.silverBoneNum = silverBoneNum;
    }

    public void setGoldBoneNum(String goldBoneNum) {
        this.goldBoneNum = goldBoneNum;
    }

    public void setGoldBoneTarget(EpetTargetBean goldBoneTarget) {
        this.goldBoneTarget = goldBoneTarget;
    }

    public void setSilverBoneTarget(EpetTargetBean silverBoneTarget) {
        this.silverBoneTarget = silverBoneTarget;
    }

    public String getSilverBoneNum() {
        return silverBoneNum;
    }

    public String getGoldBoneNum() {
        return goldBoneNum;
    }

    public EpetTargetBean getGoldBoneTarget() {
        return goldBoneTarget;
    }

    public EpetTargetBean getSilverBoneTarget() {
        return silverBoneTarget;
    }
}
