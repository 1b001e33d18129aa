/*
 * Holds the state of a check-in reward: progress text and images, the streak count, days until the
 * next reward, whether it can be claimed, and raw JSON for the target, popup content, button and
 * claim flow. The class has no parsing logic; every value arrives through its setters, and the
 * getters return exactly what was stored.
 */
package com.allavio.mall.common.android.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class RewardData {
    /**
     * reward_process : 当前签到进度
     * reward_process_pic : 签到进度的背景图
     * reward_pic : 签到奖励图片
     * continue_day : 当前连续签到的天数
     * reward_day : 距离下一次签到奖励的天数
     * content:弹窗里面自定义内容
     */

    private String reward_process;
    private String reward_process_pic;
    private String reward_pic;
    /**
     * Stored as a String, while reward_day, which is also a day count, is an int.
     */
    private String continue_day;
    private int reward_day;//距离下一次签到奖励天数
    /**
     * This is a primitive, so it is false until setCan_get(true) is called.
     */
    private boolean can_get; //是否可领取
    /**
     * The fully qualified name is the same class as the imported JSONObject, so this field has the
     * same type as target.
     */
    private com.alibaba.fastjson.JSONObject get_reward_target; //领取奖励流程

    /**
     * target, content and button are kept as raw JSON. Their getters return the stored objects
     * themselves, so a change made by a caller shows up here.
     */
    private JSONObject target;
    private JSONArray content;
    /**
     * No key inside button is read by this class; its structure is left to whoever consumes it.
     */
    private JSONObject button;

    public void setReward_process(String reward_process) {
        this.reward_process = reward_process;
    }

    public void setReward_process_pic(String reward_process_pic) {
        this.reward_process_pic = reward_process_pic;
    }

    public void setReward_pic(String reward_pic) {
        this.reward_pic = reward_pic;
    }

    public void setContinue_day(String continue_day) {
        this.continue_day = continue_day;
    }


    public void setReward_day(int reward_day) {
        this.reward_day = reward_day;
    }

    public String getReward_process() {
        return reward_process;
    }

    public String getReward_process_pic() {
        return reward_process_pic;
    }

    public String getReward_pic() {
        return reward_pic;
    }

    public String getContinue_day() {
        return continue_day;
    }

    public int getReward_day() {
        return reward_day;
    }

    /**
     * Returns the flag exactly as it was last set. Nothing here checks it against reward_day.
     */
    public boolean isCan_get() {
        return can_get;
    }

    public void setCan_get(boolean can_get) {
        this.can_get = can_get;
    }

    public com.alibaba.fastjson.JSONObject getGet_reward_target() {
        return get_reward_target;
    }

    public void setGet_reward_target(com.alibaba.fastjson.JSONObject get_reward_target) {
        this.get_reward_target = get_reward_target;
    }

    public JSONObject getTarget() {
        return target;
    }

    public void setTarget(JSONObject target) {
        this.target = target;
    }

    public JSONArray getContent() {
        return content;
    }

    public void setContent(JSONArray content) {
        this.content = content;
    }

    public JSONObject getButton() {
        return button;
    }

    public void setButton(JSONObject button) {
        this.button = button;
    }

}
