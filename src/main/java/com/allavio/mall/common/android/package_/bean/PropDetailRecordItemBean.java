/*
 * Holds one history row from the prop detail screen: time, source name, change amount, new flag,
 * change type, remaining amount and a target. The constructor parses at once. All values except
 * the target are kept as strings exactly as read from the JSON.
 */
package com.allavio.mall.common.android.package_.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * <pre>
 *      desc  : 道具详情，右侧历史记录
 * </pre>
 */
public class PropDetailRecordItemBean {
    private String dateTime;
    private String fromWayName;
    private String changeNum;
    private String isNew;
    private String changeType;
    private String leftNum;
    private EpetTargetBean target;

    public PropDetailRecordItemBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    /**
     * With null input every field stays null. Fields are read with getString, so numeric JSON
     * values are kept as their text form.
     */
    public void parse(JSONObject jsonObject) {
        if(jsonObject != null) {
            setDateTime(jsonObject.getString("date_time"));
            setFromWayName(jsonObject.getString("from_way_name"));
            setChangeNum(jsonObject.getString("change_num"));
            setIsNew(jsonObject.getString("is_new"));
            setChangeType(jsonObject.getString("change_type"));
            setLeftNum(jsonObject.getString("left_num"));
            // The target bean is built even when "target" is absent, receiving null.
            setTarget(new EpetTargetBean(jsonObject.getJSONObject("target")));
        }
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setFromWayName(String fromWayName) {
        this.fromWayName = fromWayName;
    }

    public void setChangeNum(String changeNum) {
        this.changeNum = changeNum;
    }

    /**
     * Kept as text, not a boolean, so callers must compare the string value.
     */
    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public void setLeftNum(String leftNum) {
        this.leftNum = leftNum;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getFromWayName() {
        return fromWayName;
    }

    public String getChangeNum() {
        return changeNum;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getChangeType() {
        return changeType;
    }

    public String getLeftNum() {
        return leftNum;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
