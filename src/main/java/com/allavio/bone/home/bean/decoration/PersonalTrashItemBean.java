/*
 * One slot item of the trash area: an id, value strings, color, name and two icon strings, all
 * kept as strings. The constructor stores the raw JSON and parses it at once. cloneBean makes a
 * new bean from that same stored object, so the clone shares the raw JSONObject reference.
 */
package com.allavio.bone.home.bean.decoration;

import com.alibaba.fastjson.JSONObject;

public class PersonalTrashItemBean{
    private String dungId;
    private String manureValue; // 肥料值
    private String color;       // 颜色
    private String name;        // 名字
    private String icon;        // 背包展示图

    private String bigIcon;         // 拾肥展示图
    private String fermentManureValue;         // 发酵后的粪便肥料值
    /**
     * Kept so cloneBean can rebuild the bean. The field is public and may be null.
     */
    public JSONObject object;
    public PersonalTrashItemBean(JSONObject object){
        this.object = object;
        parse(object);
    }

    public PersonalTrashItemBean cloneBean(){
        return new PersonalTrashItemBean(object);
    }

    public void parse(JSONObject data){
        // Objects without an "icon" key are skipped entirely, leaving every field null. This
        // includes a null object when the slot is missing from "dung".
        if(data == null || !data.containsKey("icon")){
            return;
        }

        setDungId(data.getString("dung_id"));
        setManureValue(data.getString("manure_value"));
        setColor( data.getString("color"));
        setName(data.getString("name"));
        setIcon(data.getString("icon"));
        setBigIcon(data.getString("big_icon"));
        setFermentManureValue(data.getString("ferment_manure_value"));
    }

    public void setDungId(String dungId) {
        this.dungId = dungId;
    }

    public void setManureValue(String manureValue) {
        this.manureValue = manureValue;
    }
    public void setColor(String color) {
        this.color = color;
    }
    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setBigIcon(String bigIcon) {
        this.bigIcon = bigIcon;
    }
    public void setFermentManureValue(String fermentManureValue) {
        this.fermentManureValue = fermentManureValue;
    }

    public String getDungId() {
        return dungId;
    }

    public String getManureValue() {
        return manureValue;
    }

    public String getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getBigIcon() {
        return bigIcon;
    }

    public String getFermentManureValue() {
        return fermentManureValue;
    }

}
