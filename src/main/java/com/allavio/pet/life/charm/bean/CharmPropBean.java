/*
 * Holds one aura prop read from a fastjson object. The constructor calls parse, which copies icon,
 * id, aura_rate and color as strings and wraps the target object in an EpetTargetBean.
 * AuraPropsAdapter reads the icon, color and rate when drawing a row.
 */
package com.allavio.pet.life.charm.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CharmPropBean extends BaseBean {
    /**
     * id : 13
     * aura_rate : +1%
     * color : #997356
     * target : {"app":"pet_home","params":{"pet_id":""}}
     */

    private String icon;
    private String auraRate;
    private String id;
    private String color;
    private EpetTargetBean target;

    /**
     * There is no no-arg constructor, so every instance comes from JSON. A null object throws on
     * the first getString call in parse.
     */
    public CharmPropBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject itemInfo) {
        setIcon(itemInfo.getString("icon"));
        setId(itemInfo.getString("id"));
        setAuraRate(itemInfo.getString("aura_rate"));
        setColor(itemInfo.getString("color"));
        // The target JSON is passed as it is, even when the key is missing, so what happens with a
        // null target depends on EpetTargetBean.
        setTarget(new EpetTargetBean(itemInfo.getJSONObject("target")));
    }


    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setAuraRate(String auraRate) {
        this.auraRate = auraRate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIcon() {
        return icon;
    }

    public String getAuraRate() {
        return auraRate;
    }

    public String getId() {
        return id;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public String getColor() {
        return color;
    }
}
