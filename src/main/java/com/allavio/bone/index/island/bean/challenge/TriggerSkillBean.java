/*
 * Holds one skill entry of a capture log: parse copies skill_id, skill_name and value_text from a
 * JSON object into three string fields read back through the getters.
 */
package com.allavio.bone.index.island.bean.challenge;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;

/**
 * 首页-岛屿-捕捉英雄日志
 */
public class TriggerSkillBean implements JSONHelper.IData {
    private String skillId;
    private String skillName;
    private String valueText;

    @Override
    public void parse(JSONObject data) {
        // A null object returns early, leaving whatever values were set before; missing keys set
        // the matching field to null.
        if(data == null){
            return;
        }
        setSkillId(data.getString("skill_id"));
        setSkillName(data.getString("skill_name"));
        setValueText(data.getString("value_text"));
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
