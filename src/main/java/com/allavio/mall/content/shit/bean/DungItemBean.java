/*
 * Holds one dung bin entry with an id, values, a color, a name and two icons, all as strings. Each
 * constructor parses at once. The parse overload chosen depends on whether the argument is a
 * fastjson or an org.json object, and both overloads read the same keys in the same order.
 */
package com.allavio.mall.content.shit.bean;

import com.alibaba.fastjson.JSONObject;

public class DungItemBean {
    /**
     *  粪便id
     */
    private String dung_id;
    /**
     *  粪便对应的足迹值
     */
    private String manure_value;
    /**
     *  粪便颜色
     */
    private String color;
    /**
     *  粪便名称
     */
    private String name;
    /**
     *  粪便icon
     */
    private String icon;
    /**
     *  粪便较大的icon
     */
    private String big_icon;
    /**
     * 发酵为红色垃圾粪便对应的足迹值
     */
    private String ferment_manure_value;

    /**
     * The imported JSONObject is fastjson's, so this constructor runs the fastjson parse.
     */
    public DungItemBean(JSONObject jsonObject){
        parse(jsonObject);
    }

    /**
     * Runs the org.json parse; a null argument leaves every field null.
     */
    public DungItemBean(org.json.JSONObject jsonObject){
        parse(jsonObject);
    }
    /**
     * Through optString, a missing key other than "icon" becomes an empty string here, while the
     * fastjson variant below stores null for it.
     */
    public void parse(org.json.JSONObject jsonObject){
        if(jsonObject!=null){
            // "icon" gates the whole copy: without it every field keeps its previous value, null
            // for a new bean, even if the other keys are present.
            if(jsonObject.has("icon")){
                setDung_id(jsonObject.optString("dung_id"));
                setManure_value(jsonObject.optString("manure_value"));
                setColor(jsonObject.optString("color"));
                setName(jsonObject.optString("name"));
                setIcon(jsonObject.optString("icon"));
                setBig_icon(jsonObject.optString("big_icon"));
                setFerment_manure_value(jsonObject.optString("ferment_manure_value"));
            }
        }
    }
    public void parse(com.alibaba.fastjson.JSONObject jsonObject){
        if(jsonObject!=null){
            // Same gate as the org.json variant, tested with containsKey.
            if(jsonObject.containsKey("icon")){
                setDung_id(jsonObject.getString("dung_id"));
                setManure_value(jsonObject.getString("manure_value"));
                setColor(jsonObject.getString("color"));
                setName(jsonObject.getString("name"));
                setIcon(jsonObject.getString("icon"));
                setBig_icon(jsonObject.getString("big_icon"));
                setFerment_manure_value(jsonObject.getString("ferment_manure_value"));
            }
        }
    }

    public void setDung_id(String dung_id) {
        this.dung_id = dung_id;
    }

    public void setManure_value(String manure_value) {
        this.manure_value = manure_value;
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

    public void setBig_icon(String big_icon) {
        this.big_icon = big_icon;
    }

    public void setFerment_manure_value(String ferment_manure_value) {
        this.ferment_manure_value = ferment_manure_value;
    }

    public String getDung_id() {
        return dung_id;
    }

    public String getManure_value() {
        return manure_value;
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

    public String getBig_icon() {
        return big_icon;
    }

    public String getFerment_manure_value() {
        return ferment_manure_value;
    }
}
