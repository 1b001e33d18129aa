/*
 * Holds an island's name, total luck value and member count as strings read from a fastjson object
 * under the keys island_name, total_luck_value and total_member_num. The JSON constructor just
 * calls parse; the no-argument constructor leaves all three fields null until parse or the setters
 * fill them.
 */
package com.allavio.bone.index.index202203.bean;

import com.alibaba.fastjson.JSONObject;

public class IsLandInfoBean {

    private String islandName;
    private String totalLuckValue;
    private String totalMemberNum;

    public IsLandInfoBean(){}

    public IsLandInfoBean(JSONObject contentInfo) {
        parse(contentInfo);
    }

    public void parse(JSONObject contentInfo) {
        // A null object leaves every field as it was, while a key that is absent sets its field to
        // null, since fastjson's getString returns null for missing keys.
        if (contentInfo == null) {
            return;
        }
        setIslandName(contentInfo.getString("island_name"));
        setTotalLuckValue(contentInfo.getString("total_luck_value"));
        setTotalMemberNum(contentInfo.getString("total_member_num"));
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
