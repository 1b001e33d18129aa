/*
 * Represents one row of an experience change log: the kind of change, the amount, where it came
 * from, when it happened, whether it is new and the balance left. ExperiencePresenter and
 * SignRewardBean each build a list of these, one for each element of a lists array.
 */
package com.allavio.mall.personal.other.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

public class ExperienceLogBean extends BaseBean {
    public ExperienceLogBean() {}
    public ExperienceLogBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    private String changeType;
    private String changeNum;
    private String fromWayName;
    private String dateTime;
    /**
     * Exposed through isNew and setNew. A missing is_new key parses as false.
     */
    private boolean isNew;
    private String leftNum;

    /**
     * A null object is ignored. Otherwise every key is copied over, absent string keys become
     * null, and all amounts stay as the server's text.
     */
    public void parse(JSONObject jsonObject) {
        if(null== jsonObject){
            return;
        }
        setChangeType(jsonObject.getString("change_type"));
        setChangeNum(jsonObject.getString("change_num"));
        setFromWayName(jsonObject.getString("from_way_name"));
        setDateTime(jsonObject.getString("date_time"));
        setNew(jsonObject.getBooleanValue("is_new"));
        setLeftNum(jsonObject.getString("left_num"));
    }

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public String getChangeNum() {
        return changeNum;
    }

    public void setChangeNum(String changeNum) {
        this.changeNum = changeNum;
    }

    public String getFromWayName() {
        return fromWayName;
    }

    public void setFromWayName(String fromWayName) {
        this.fromWayName = fromWayName;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String getLeftNum() {
        return leftNum;
    }

    public void setLeftNum(String leftNum) {
        this.leftNum = leftNum;
    }
}
