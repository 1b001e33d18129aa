/*
 * Describes one picked-up prop: its id, count, stack id, index and game type. The JSON constructor
 * accepts the count under either num or prop_num. The empty constructor lets callers fill the
 * fields through setters.
 */
package com.allavio.bone.camp.bean.mine;

import com.alibaba.fastjson.JSONObject;

/**
 * 仅有道具信息
 */
public class PickPropItemBean {
    private String propId;
    private String propNum;
    private String stackId;
    private int propIndex;
    private String gameType;

    public PickPropItemBean() {
    }

    public PickPropItemBean(JSONObject object) {
        if (object == null) {
            return;
        }
        setPropId(object.getString("prop_id"));
        setStackId(object.getString("stack_id"));
        // num wins when both keys are present, and with neither key propNum stays null.
        if (object.containsKey("num")) {
            setPropNum(object.getString("num"));
        } else if (object.containsKey("prop_num")) {
            setPropNum(object.getString("prop_num"));
        }
        setGameType(object.getString("game_type"));
        // Stored as given, without the minus-one conversion that OreBean and WoodBean apply; a
        // missing prop_index reads as 0.
        setPropIndex(object.getIntValue("prop_index"));

    }

    public void setPropId(String propId) {
        this.propId = propId;
    }

    public void setPropNum(String propNum) {
        this.propNum = propNum;
    }

    public void setStackId(String stackId) {
        this.stackId = stackId;
    }

    public void setPropIndex(int propIndex) {
        this.propIndex = propIndex;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getPropId() {
        return propId;
    }

    public String getPropNum() {
        return propNum;
    }

    public String getStackId() {
        return stackId;
    }

    @Deprecated
    public int getPropIndex() {
        return propIndex;
    }

    public String getGameType() {
        return gameType;
    }
}
