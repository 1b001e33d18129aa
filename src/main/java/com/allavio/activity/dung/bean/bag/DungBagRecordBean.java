/*
 * Wraps one entry of a balance change history. parseData copies six string fields from a fastjson
 * object, and getChangeNum turns the raw amount into a signed label based on changeType. The
 * amounts stay as text, so no arithmetic is done on them.
 */
package com.allavio.activity.dung.bean.bag;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

public class DungBagRecordBean extends BaseBean {
    private String dateTime = "";
    private String fromWayName = "";
    private String leftNum = "";
    private String changeType = "";
    private String changeNum = "";
    private String isNew = "";
    public DungBagRecordBean(JSONObject data){
        this.parseData(data);
    }
    public void parseData(JSONObject data){
        if(data == null)return;
        this.setDateTime(data.getString("date_time"));
        this.setFromWayName(data.getString("from_way_name"));
        this.setLeftNum(data.getString("left_num"));
        this.setChangeType(data.getString("change_type"));
        this.setChangeNum(data.getString("change_num"));
        this.setIsNew(data.getString("is_new"));
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setFromWayName(String fromWayName) {
        this.fromWayName = fromWayName;
    }

    public void setLeftNum(String leftNum) {
        this.leftNum = leftNum;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public void setChangeNum(String changeNum) {
        this.changeNum = changeNum;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    /**
     * Only the exact value "add" gives a plus sign; any other changeType, including null or the ""
     * default, gives a minus. For example, changeNum "5" returns "+5" when the type is "add" and
     * "-5" for any other type. A null changeNum prints as the text null after the sign.
     */
    public String getChangeNum() {
        if("add".equals(this.changeType)){
            return String.format("+%s", this.changeNum);
        }else{
            return String.format("-%s", this.changeNum);

        }
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getFromWayName() {
        return fromWayName;
    }

    public String getLeftNum() {
        return leftNum;
    }

    public String getChangeType() {
        return changeType;
    }

    public String getIsNew() {
        return isNew;
    }
}
