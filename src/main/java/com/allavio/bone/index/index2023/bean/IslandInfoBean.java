/*
 * Holds the island header data: prosperity value, island name, member count and rank image. parse
 * fills the fields from a JSON object, and IndexJMDFragment reads them through the getters.
 */
package com.allavio.bone.index.index2023.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class IslandInfoBean {

    private String totalLuckValue;  //繁荣度

    private String islandName;     //岛名

    private String totalMemberNum;     //岛民数

    private ImageBean rankTarget;     //排行图片

    public void parse(JSONObject jsonObject) {
        // A null object leaves every field as it was, so getRankImage stays null if parse never
        // ran with data.
        if (jsonObject == null) {
            return;
        }
        setTotalLuckValue(jsonObject.getString("total_luck_value"));
        setIslandName(jsonObject.getString("island_name"));
        setTotalMemberNum(jsonObject.getString("total_member_num"));
        // A new ImageBean is created on every non-null parse, even when "rank_target" is absent.
        rankTarget = new ImageBean();
        rankTarget.parserJson4(jsonObject.getJSONObject("rank_target"));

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

    public ImageBean getRankImage() {
        return rankTarget;
    }

}
