/*
 * One entry in a list of feeding plans, kept mostly as display-ready strings parsed from JSON. It
 * passes an item type to BaseBean: the no-arg constructor passes 1, and isAvailable tests
 * getItemType() against 1, so instances built with another type report false. isEnable reads
 * plan_state, where "1" means on and "0" means off.
 */
package com.allavio.bone.device.feed.bean.plant;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.json.JSONHelper;

public class FeedPlantBean extends BaseBean implements JSONHelper.IData {
    /**
     * 状态
     * 1是开启，0是关闭
     */
    private String planState;
    /**
     * 计划标签提示
     */
    private String planTip;
    /**
     * 计划格式化好的时间
     */
    private String planTime;
    /**
     * 状态提示文字
     */
    private String stateText;
    /**
     * 数量
     */
    private String planNum;
    /**
     * 计划Id
     */
    private String planId;
    /**
     * 计划名称
     */
    private String planName;
    /**
     * 是否呼叫宠物
     */
    private boolean callPet;

    /**
     * Passes 1, the value that isAvailable tests for.
     */
    public FeedPlantBean() {
        super(1);
    }

    /**
     * With any itemType other than 1, isAvailable returns false.
     */
    public FeedPlantBean(int itemType) {
        super(itemType);
    }

    @Override
    public void parse(JSONObject data) {
        // Empty input returns early and leaves every field unchanged.
        if (JSONHelper.isEmpty(data)) {
            return;
        }
        setPlanState(data.getString("plan_state"));
        setPlanTip(data.getString("plan_tip"));
        setPlanTime(data.getString("plan_time"));
        setStateText(data.getString("state_text"));
        // planNum stays a string here, whereas FeedPlanDetailBean converts it to an int in its
        // getter.
        setPlanNum(data.getString("plan_num"));
        setPlanId(data.getString("plan_id"));
        setPlanName(data.getString("plan_name"));
        // Only the exact string "1" gives true.
        setCallPet("1".equals(data.getString("call_pet")));
    }

    public void setPlanState(String planState) {
        this.planState = planState;
    }

    public void setPlanTip(String planTip) {
        this.planTip = planTip;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public void setStateText(String stateText) {
        this.stateText = stateText;
    }

    public void setPlanNum(String planNum) {
        this.planNum = planNum;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setCallPet(boolean callPet) {
        this.callPet = callPet;
    }

    public String getPlanTip() {
        return planTip;
    }

    public String getPlanState() {
        return planState;
    }

    public String getPlanTime() {
        return planTime;
    }

    public String getStateText() {
        return stateText;
    }

    public String getPlanNum() {
        return planNum;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public boolean isCallPet() {
        return callPet;
    }

    /**
     * Only "1" counts as enabled; "0", null or any other text is disabled.
     */
    public boolean isEnable() {
        return "1".equals(planState);
    }

    /**
     * Compares against 1, the value the no-arg constructor passes to BaseBean.
     */
    public boolean isAvailable() {
        return getItemType() == 1;
    }
}
