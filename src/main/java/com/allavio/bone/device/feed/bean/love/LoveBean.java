/*
 * Holds five settings parsed from JSON: an on/off switch and four integers. LoveHeadTipBuilder
 * formats intervalTime, outNum and outTimes into its tip, while maxOutNum is only kept here.
 */
package com.allavio.bone.device.feed.bean.love;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;

public class LoveBean{
    private boolean switchState;
    private int intervalTime;
    private int outTimes;
    private int outNum;
    private int maxOutNum;

    public void parse(JSONObject jsonObject) {
        // This class implements no interface, so callers must call parse themselves. An empty
        // object keeps the earlier values. Missing keys give false or 0 through fastjson's
        // getBooleanValue and getIntValue, so an absent max_out_num reads as 0.
        if(JSONHelper.isEmpty(jsonObject)){
            return;
        }
        setSwitchState(jsonObject.getBooleanValue("switch_state"));
        setIntervalTime(jsonObject.getIntValue("interval_time"));
        setOutTimes(jsonObject.getIntValue("out_times"));
        setOutNum(jsonObject.getIntValue("out_num"));
        setMaxOutNum(jsonObject.getIntValue("max_out_num"));
    }

    public void setSwitchState(boolean switchState) {
        this.switchState = switchState;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setOutTimes(int outTimes) {
        this.outTimes = outTimes;
    }

    public void setOutNum(int outNum) {
        this.outNum = outNum;
    }

    public void setMaxOutNum(int maxOutNum) {
        this.maxOutNum = maxOutNum;
    }


    public boolean isSwitchState() {
        return switchState;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public int getOutTimes() {
        return outTimes;
    }

    public int getOutNum() {
        return outNum;
    }

    public int getMaxOutNum() {
        return maxOutNum;
    }
}
