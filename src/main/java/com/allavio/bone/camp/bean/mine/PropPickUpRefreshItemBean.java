/*
 * Holds a picked-up prop's count, stack id, index and game type, read from JSON or set one by one.
 */
package com.allavio.bone.camp.bean.mine;

import com.alibaba.fastjson.JSONObject;

public class PropPickUpRefreshItemBean {
    /**
     * 道具数量
     */
    private String propNum;
    /**
     * Kept as a string here, unlike the int stack id of the wood item bean.
     */
    private String stackId;
    private int propIndex;
    /**
     * 游戏类型
     */
    private String gameType;


    /**
     * Leaves every field null or 0 until the setters fill it.
     */
    public PropPickUpRefreshItemBean(){}

    /**
     * json must not be null; an absent prop_index reads as 0 and absent strings as null.
     */
    public PropPickUpRefreshItemBean(JSONObject json){
        setPropNum(json.getString("prop_num"));
        setStackId(json.getString("stack_id"));
        setPropIndex(json.getIntValue("prop_index"));
        setGameType(json.getString("game_type"));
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

    public String getPropNum() {
        return propNum;
    }

    public String getStackId() {
        return stackId;
    }

    public int getPropIndex() {
        return propIndex;
    }

    public String getGameType() {
        return gameType;
    }
}
