/*
 * Wraps the feeding plan page response. It reads the portion weight and the maximum portion count
 * as ints, and parses an optional nested plan into a FeedPlanDetailBean.
 */
package com.allavio.bone.device.feed.bean.plant;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;

public class FeedPlanPageBean implements JSONHelper.IData {
    /**
     * 单份出粮g
     */
    private int feedUnitWeight;
    /**
     * 最大出粮粮
     */
    private int maxOutNum;
    /**
     * 计划详情
     */
    private FeedPlanDetailBean planData;

    @Override
    public void parse(JSONObject data) {
        // Empty input returns early, leaving both ints at 0 and planData null on a fresh instance.
        if (JSONHelper.isEmpty(data)) {
            return;
        }
        // fastjson's getIntValue yields 0 when a key is missing.
        feedUnitWeight = data.getIntValue("feed_unit_weight");
        maxOutNum = data.getIntValue("max_out_num");
        final JSONObject jsonObject = data.getJSONObject("plan_data");
        // planData is built only from a present, non-empty plan_data object. Otherwise it keeps
        // its earlier value, so getPlanData can return null.
        if (jsonObject != null && !jsonObject.isEmpty()) {
            planData = new FeedPlanDetailBean();
            planData.parse(jsonObject);
        }
    }

    public void setMaxOutNum(int maxOutNum) {
        this.maxOutNum = maxOutNum;
    }

    public void setFeedUnitWeight(int feedUnitWeight) {
        this.feedUnitWeight = feedUnitWeight;
    }

    public void setPlanData(FeedPlanDetailBean planData) {
        this.planData = planData;
    }

    public int getFeedUnitWeight() {
        return feedUnitWeight;
    }

    public int getMaxOutNum() {
        return maxOutNum;
    }

    public FeedPlanDetailBean getPlanData() {
        return planData;
    }
}
