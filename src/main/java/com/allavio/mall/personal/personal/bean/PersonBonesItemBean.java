/*
 * Holds one change record of a bones balance, read from an org.json object, and formats the signed
 * change amount for display.
 */
package com.allavio.mall.personal.personal.bean;

import com.allavio.mall.common.android.BaseBean;

import org.json.JSONObject;

public class PersonBonesItemBean extends BaseBean {
    /**
     * Every field starts as an empty string, so a bean built from a null object reads back empty
     * values, not null.
     */
    private String date_time = "";//:时间
    private String from_way_name = "";//:来源标题
    private String new_value = "";//:变更后剩余的骨头数量
    private String change_type = "";//:变更类型 add 添加 minus 消耗
    private String change_num = "";//:变更的骨头数量
    private String is_new = "";//:是否最新一条

    public PersonBonesItemBean(JSONObject jsonObject) {
        this.parseData(jsonObject);
    }

    /**
     * Missing keys come back as empty strings from optString, and a null object leaves all fields
     * as they were.
     */
    public void parseData(JSONObject jsonObject){
        if(null != jsonObject){
            this.setDate_time(jsonObject.optString("date_time"));
            this.setFrom_way_name(jsonObject.optString("from_way_name"));
            this.setChange_type(jsonObject.optString("change_type"));
            this.setChange_num(jsonObject.optString("change_num"));
            this.setIs_new(jsonObject.optString("is_new"));
            // The remaining count is read from the key left_num, not from a key matching the field
            // name.
            this.setNew_value(jsonObject.optString("left_num"));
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

    public String getNew_value() {
        return new_value;
    }

    public void setNew_value(String new_value) {
        this.new_value = new_value;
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

    public String getChangeNum(){
        // Only the exact type add gives a plus sign, and any other value, including an empty one,
        // gives a minus; type add with number 5 yields "+ 5", and type minus with 5 yields "- 5".
        return "add".equals(this.getChange_type())?("+ " + this.getChange_num()):("- "+this.getChange_num());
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
