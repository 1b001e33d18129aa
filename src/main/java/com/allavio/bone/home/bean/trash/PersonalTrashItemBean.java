/*
 * Describes one dung item of the picking activity, filled from JSON by the constructor through
 * parse. The constructor keeps the raw object in the public object field, so cloneBean can build a
 * fresh bean by parsing that same object again. parse treats the icon key as a gate: an object
 * without it leaves every field null.
 */
package com.allavio.bone.home.bean.trash;

import com.alibaba.fastjson.JSONObject;

/**
 * 类描述： 内部 每一个的信息
 *
 */
public class PersonalTrashItemBean {
    /**
     * 粪坨id
     */
    private String dungId;
    /**
     * 总粪肥
     */
    private String manureValue;
    /**
     * 粪坨炫彩
     */
    private String color;
    /**
     * 粪坨名称
     */
    private String name;
    /**
     * 图标
     */
    private String icon;
    /**
     * 大图
     */
    private String bigIcon;
    /**
     * 发酵粪肥
     */
    private String fermentManureValue;

    public JSONObject object;
    /**
     * Stores the source before parsing, so even a null or icon-less object is kept and is what any
     * later clone is built from.
     */
    public PersonalTrashItemBean(JSONObject jsonObject){
        this.object = jsonObject;
        parse(jsonObject);
    }

    public PersonalTrashItemBean cloneBean(){
        // Re-parses the stored object, so the clone gets the values that object holds, and both
        // beans refer to that one JSONObject. Values changed through the original's setters are
        // not carried over, because only object is read.
        return new PersonalTrashItemBean(object);
    }
    /**
     * 解析数据
     * @param jsonObject
     */
    public void parse(JSONObject jsonObject){
        // The presence of icon is the only check. Other keys may still be missing, in which case
        // getString leaves those fields null. Calling parse again with an icon-less object keeps
        // the values set earlier.
        if(jsonObject == null || !jsonObject.containsKey("icon")){
            return;
        }
        //粪坨id
        setDungId(jsonObject.getString("dung_id"));
        //总粪肥
        setManureValue(jsonObject.getString("manure_value"));
        //粪坨炫彩
        setColor(jsonObject.getString("color"));
        //粪坨名称
        setName(jsonObject.getString("name"));
        //图标
        setIcon(jsonObject.getString("icon"));
        //大图
        setBigIcon(jsonObject.getString("big_icon"));
        //发酵粪肥
        setFermentManureValue(jsonObject.getString("ferment_manure_value"));
    }

    /**
     * 粪坨id
     * @param dungId
     */
    public void setDungId(String dungId) {
        this.dungId = dungId;
    }
    /**
     * 总粪肥
     * @param manureValue
     */
    public void setManureValue(String manureValue) {
        this.manureValue = manureValue;
    }
    /**
     * 粪坨炫彩
     * @param color
     */
    public void setColor(String color) {
        this.color = color;
    }
    /**
     * 粪坨名称
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * 图标
     * @param icon
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }
    /**
     * 大图
     * @param bigIcon
     */
    public void setBigIcon(String bigIcon) {
        this.bigIcon = bigIcon;
    }
    /**
     * 发酵粪肥
     * @param fermentManureValue
     */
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
