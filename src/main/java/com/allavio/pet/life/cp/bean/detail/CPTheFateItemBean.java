package com.allavio.pet.life.cp.bean.detail;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;

/**
 * One row of the fate value log ("lists" of the fate detail): what changed it, when, and by how
 * much ("add" adds, any other change type deducts).
 */
public class CPTheFateItemBean implements JSONHelper.IData {
    private String title;
    private String time;
    private String changeType;
    private String value;

    @Override
    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        setTitle(jsonObject.getString("title"));
        setTime(jsonObject.getString("time"));
        setChangeType(jsonObject.getString("change_type"));
        setValue(jsonObject.getString("value"));
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
