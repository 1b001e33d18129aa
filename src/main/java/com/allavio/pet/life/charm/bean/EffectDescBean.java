/*
 * Holds one skill effect line. parse copies skill_id, skill_name and value_text from a JSON object
 * and returns early on null, leaving any earlier values in place. EffectAdapter shows the name and
 * the value text.
 */
package com.allavio.pet.life.charm.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * @ClassName EffectDescBean
 */
public class EffectDescBean {
    private String skillId;
    private String skillName;
    private String valueText;

    public void parse(JSONObject bean){
        if(null == bean){
            return;
        }

        // A missing key sets the matching field to null.
        setSkillId(bean.getString("skill_id"));
        setSkillName(bean.getString("skill_name"));
        setValueText(bean.getString("value_text"));
    }





    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
    }

    public String getSkillId() {
        return skillId;
    }

    public String getSkillName() {
        return skillName;
    }

    public String getValueText() {
        return valueText;
    }



}
