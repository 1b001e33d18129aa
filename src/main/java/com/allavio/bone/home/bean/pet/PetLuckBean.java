/*
 * Luck data for a pet, parsed from a JSON object. It also serves as a CharmView.ICharmBean:
 * getIcon gives that view the level icon and getValue gives it the luck level.
 */
package com.allavio.bone.home.bean.pet;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.psychic.view.CharmView;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class PetLuckBean implements CharmView.ICharmBean {
    /**
     * The fields are public as well as having setters, so writing a field directly changes what
     * the charm view reads.
     */
    public String level;
    public String levelIcon;
    public String luckLevel;
    public String psychicLevel;
    public String luckValue;
    public EpetTargetBean target;

    @Override
    public String getIcon() {
        return levelIcon;
    }

    /**
     * The value comes from luck_level, not from luck_value. With luck_level "3" and luck_value
     * "120", getValue returns "3".
     */
    @Override
    public String getValue() {
        return getLuckLevel();
    }

    public void parse(JSONObject json) {
        // For an empty object, every field, including the target, keeps its previous value.
        if(JSONHelper.isEmpty(json)){
            return;
        }
        setLevel(json.getString("level"));
        setLevelIcon(json.getString("level_icon"));
        setLuckLevel(json.getString("luck_level"));
        setPsychicLevel(json.getString("psychic_level"));
        setLuckValue(json.getString("luck_value"));
        // A target bean is created even when the "target" key is absent.
        setTarget(new EpetTargetBean(json.getJSONObject("target")));
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public void setLuckLevel(String luckLevel) {
        this.luckLevel = luckLevel;
    }

    public void setPsychicLevel(String psychicLevel) {
        this.psychicLevel = psychicLevel;
    }

    public void setLuckValue(String luckValue) {
        this.luckValue = luckValue;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public String getLuckLevel() {
        return luckLevel;
    }

    public String getPsychicLevel() {
        return psychicLevel;
    }

    public String getLuckValue() {
        return luckValue;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
