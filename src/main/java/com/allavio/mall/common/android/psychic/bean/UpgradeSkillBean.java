/*
 * Holds one skill upgrade entry, with a value text, an id and a change text, parsed from JSON.
 * PsychicInfoLayout.bindSkillData passes a list of these to AttrSkillAdapter.
 */
package com.allavio.mall.common.android.psychic.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;

//{"value_text":"20%","skill_id":"21","add_text":"风护+20%"}
public class UpgradeSkillBean {
    // 数值
    public String valueText;
    // id
    public String skillId;
    // 增加文字
    public String addText;

    /**
     * Returns early when JSONHelper.isEmpty reports the object empty, so existing fields survive.
     * Otherwise every field is overwritten and becomes null when its key is absent. The fields are
     * also public, so they can be set without these setters.
     */
    public void parse(JSONObject infoJson) {
        if (JSONHelper.isEmpty(infoJson)) {
            return;
        }
        setValueText(infoJson.getString("value_text"));
        setSkillId(infoJson.getString("skill_id"));
        setAddText(infoJson.getString("add_text"));
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public void setAddText(String addText) {
        this.addText = addText;
    }

    public String getValueText() {
        return valueText;
    }

    public String getSkillId() {
        return skillId;
    }

    public String getAddText() {
        return addText;
    }
}
