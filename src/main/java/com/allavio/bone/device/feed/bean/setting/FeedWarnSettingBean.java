/*
 * Reads three on/off device switches from JSON. There are no setters, so parse is the only way to
 * change them.
 */
package com.allavio.bone.device.feed.bean.setting;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;

public class FeedWarnSettingBean {
    /**
     * 是否开启余食提醒
     */
    private boolean switchFoodLeftRemind;
    /**
     * 是否开户出粮预警
     */
    private boolean switchOutFoodRemind;
    /**
     * 儿童锁
     */
    private boolean switchChildLock;

    public void parse(JSONObject data) {
        // Empty input returns early and keeps the earlier values, which are false on a fresh
        // instance.
        if(JSONHelper.isEmpty(data)){
            return;
        }
        // getBooleanValue gives false for a missing key, so a missing switch reads as off.
        this.switchFoodLeftRemind = data.getBooleanValue("switch_food_left_remind");
        this.switchOutFoodRemind = data.getBooleanValue("switch_out_food_remind");
        this.switchChildLock = data.getBooleanValue("switch_child_lock");
    }

    public boolean isSwitchFoodLeftRemind() {
        return switchFoodLeftRemind;
    }

    public boolean isSwitchOutFoodRemind() {
        return switchOutFoodRemind;
    }

    public boolean isSwitchChildLock() {
        return switchChildLock;
    }
}
