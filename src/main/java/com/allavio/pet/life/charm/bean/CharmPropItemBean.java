/*
 * Describes one collection item read from JSON. parse copies icon, id, style, name and num_text,
 * and builds an EpetTargetBean by parsing the target object. isAlbumStyle turns the style string
 * into the switch CollectionListAdapter uses to show or hide the count label. Instances can also
 * be created empty through the no-arg constructor and filled with setters.
 */
package com.allavio.pet.life.charm.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CharmPropItemBean  extends BaseBean {

    /**
     * id : 1
     * style : album
     * name : 泡泡
     * num_text : x1000
     * target : {"app":"pet_home","params":{"pet_id":""}}
     */

    private String icon;
    private String id;
    private String style;
    private String name;
    private String numText;
    private EpetTargetBean target;

    public CharmPropItemBean() {
    }

    public CharmPropItemBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject itemInfo) {
        setIcon(itemInfo.getString("icon"));
        setId(itemInfo.getString("id"));
        setStyle(itemInfo.getString("style"));
        setName(itemInfo.getString("name"));
        setNumText(itemInfo.getString("num_text"));
        // Unlike CharmPropBean, the target is made with the no-arg constructor and then parsed,
        // and a fresh target replaces the old one on every parse call.
        EpetTargetBean target = new EpetTargetBean();
        target.parse(itemInfo.getJSONObject("target"));
        setTarget(target);
    }


    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumText(String numText) {
        this.numText = numText;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public String getStyle() {
        return style;
    }

    public String getName() {
        return name;
    }

    public String getNumText() {
        return numText;
    }


    /**
     * True only for the exact, case-sensitive string "album". Calling equals on the literal makes
     * a null style return false instead of throwing.
     */
    public boolean isAlbumStyle(){
        return "album".equals(style);
    }
}
