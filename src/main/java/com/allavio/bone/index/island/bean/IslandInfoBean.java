/*
 * Holds an island's total luck value, name and member count as strings; parse copies them from a
 * fastjson object under total_luck_value, island_name and total_member_num, and the setters and
 * getters expose them.
 */
package com.allavio.bone.index.island.bean;

import com.alibaba.fastjson.JSONObject;

public class IslandInfoBean {
    private String totalLuckValue, islandName, totalMemberNum;

    public void parse(JSONObject islandInfo) {
        // A null object leaves the fields unchanged; a key that is absent sets its field to null.
        if (islandInfo == null) {
            return;
        }
        setTotalLuckValue(islandInfo.getString("total_luck_value"));
        setIslandName(islandInfo.getString("island_name"));
        setTotalMemberNum(islandInfo.getString("total_member_num"));

    }

    public void setTotalLuckValue(String totalLuckValue) {
        this.totalLuckValue = totalLuckValue;
    }

    public void setIslandName(String islandName) {
        this.islandName = islandName;
    }

    public void setTotalMemberNum(String totalMemberNum) {
        this.totalMemberNum = totalMemberNum;
    }

    public String getTotalLuckValue() {
        return totalLuckValue;
    }

    public String getIslandName() {
        return islandName;
    }

    public String getTotalMemberNum() {
        return totalMemberNum;
    }
}
