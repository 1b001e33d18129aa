/*
 * Wraps one entry of the nested dung object. The constructor keeps the raw fastjson object and
 * copies its fields as strings, and cloneBean builds a new instance from that same raw object.
 */
package com.allavio.mall.personal.personal.bean.trash;

import com.alibaba.fastjson.JSONObject;

public class PersonalTrashItemBean {

    private String dungId;
    private String manureValue;
    private String color;
    private String name;
    private String icon;
    private String bigIcon;
    private String fermentManureValue;
    /**
     * The raw object given to the constructor. cloneBean re-parses it, so values changed later
     * through setters are not carried into a clone, while changes made to this object do show up
     * in later clones.
     */
    public JSONObject object;

    public PersonalTrashItemBean(JSONObject jsonObject) {
        this.object = jsonObject;
        parse(jsonObject);
    }

    public PersonalTrashItemBean cloneBean() {
        return new PersonalTrashItemBean(this.object);
    }

    public void parse(JSONObject jsonObject) {
        // Fields are filled only when the object has an "icon" key. Otherwise, including for null
        // input, every field stays null. All values are read with getString, so a numeric JSON
        // value comes back as its text form.
        if (jsonObject != null&&jsonObject.containsKey("icon")) {
            this.setDungId(jsonObject.getString("dung_id"));
            this.setManureValue(jsonObject.getString("manure_value"));
            this.setColor(jsonObject.getString("color"));
            this.setName(jsonObject.getString("name"));
            this.setIcon(jsonObject.getString("icon"));
            this.setBigIcon(jsonObject.getString("big_icon"));
            this.setFermentManureValue(jsonObject.getString("ferment_manure_value"));
        }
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
