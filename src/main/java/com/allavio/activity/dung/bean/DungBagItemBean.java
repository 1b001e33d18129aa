/*
 * Holds one record from the dung bag history, filled from an org.json object, and turns the change
 * type and count into a signed string for display. Every string field starts as an empty string,
 * so getters return non-null values until a setter stores something else.
 */
package com.allavio.activity.dung.bean;

import com.allavio.mall.common.android.BaseBean;

import org.json.JSONObject;

/**
 * 粪袋里的记录条目
 */
public class DungBagItemBean extends BaseBean {
    private String date_time = ""; // 时间
    private String from_way_name = ""; // 操作名称
    private String left_num = ""; // 剩余粪便数量
    private String change_type = ""; // 变动类型，add-加，其余-减
    private String change_num = ""; // 变动数量
    private String is_new = ""; // 是否最新记录

    /**
     * Hands the object to parseData, so a null object leaves every field at its empty-string
     * default.
     */
    public DungBagItemBean (JSONObject object) {
        parseData(object);
    }

    /**
     * Can be called again to refill the same instance. org.json's optString returns an empty
     * string for a missing key, so an absent key clears that field instead of keeping its old
     * value.
     */
    public void parseData (JSONObject object) {
        if (object != null) {
            setDate_time(object.optString("date_time"));
            setFrom_way_name(object.optString("from_way_name"));
            setLeft_num(object.optString("left_num"));
            setChange_type(object.optString("change_type"));
            setChange_num(object.optString("change_num"));
            setIs_new(object.optString("is_new"));
        }
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getFrom_way_name() {
        return from_way_name;
    }

    public void setFrom_way_name(String from_way_name) {
        this.from_way_name = from_way_name;
    }

    public String getLeft_num() {
        return left_num;
    }

    public void setLeft_num(String left_num) {
        this.left_num = left_num;
    }

    public String getChange_type() {
        return change_type;
    }

    public void setChange_type(String change_type) {
        this.change_type = change_type;
    }

    public String getChange_num() {
        return change_num;
    }

    /**
     * Only the exact, case-sensitive "add" gets a plus sign; any other value, including the empty
     * default, is shown as a decrease. For example, type "add" with count "5" gives "+ 5", and
     * type "" with count "5" gives "- 5".
     */
    public String getChangeNum() {
        if ("add".equals(getChange_type())) {
            return "+ " + getChange_num();
        } else {
            return "- " + getChange_num();
        }
    }

    public void setChange_num(String change_num) {
        this.change_num = change_num;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }
}
