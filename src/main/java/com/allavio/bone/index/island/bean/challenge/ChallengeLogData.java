/*
 * Holds one side's data in a challenge log: win flag, value, attribute name, triggered skills and
 * a text block built from addition items. parse formats the additions into a newline-separated
 * string in a StringBuilder. It also turns trigger_skills into TriggerSkillBean objects.
 */
package com.allavio.bone.index.island.bean.challenge;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName:ChallengeLogData(挑战日志双方的数据信息)
 */
public class ChallengeLogData {
    // Variables ----------------------------------------------------------------------------------------
    private boolean win;
    private String value;
    private String attrName;
    private List<TriggerSkillBean> skillBeans;
    private StringBuilder builder;

    // Public Methods -----------------------------------------------------------------------------------
    public void parse(JSONObject data){
        if (data == null){
            return;
        }
        // win is only overwritten when the key exists, so an absent key keeps the prior value
        // (false on a new object).
        if (data.containsKey("win")){
            this.setWin(data.getBooleanValue("win"));
        }
        this.setValue(data.getString("value"));
        this.setAttrName(data.getString("attr_name"));

        // A fresh builder on each parse; it is empty when addition is missing, and stays null if
        // parse never ran with data.
        builder = new StringBuilder();
        final JSONArray addition = data.getJSONArray("addition");
        final int additionCount = addition == null ? 0 : addition.size();
        if (additionCount > 0){
            for (int i = 0; i < additionCount; i++) {
                JSONObject item = addition.getJSONObject(i);
                builder.append(item.getString("name"));
                builder.append("：");
                builder.append(item.getString("value"));
                // The separator goes between items only: additions {a,1} and {b,2} produce
                // "a：1\nb：2" with no trailing newline.
                if (i < (additionCount-1)){
                    builder.append("\n");
                }
            }
        }

        // Skills change only when the key is present. An empty or null array sets the list to null
        // rather than an empty list; otherwise a new list replaces the old one.
        if (data.containsKey("trigger_skills")){
            final JSONArray trigger_skills = data.getJSONArray("trigger_skills");
            final int skillCount = trigger_skills == null ? 0 :trigger_skills.size();
            if (skillCount > 0){
                skillBeans = new ArrayList<>();
                for (int i = 0; i < skillCount; i++) {
                    TriggerSkillBean bean = new TriggerSkillBean();
                    bean.parse(trigger_skills.getJSONObject(i));
                    skillBeans.add(bean);
                }
            }else{
                skillBeans = null;
            }
        }
    }

    public void setWin(boolean win) {
        this.win = win;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isWin() {
        return win;
    }

    public String getAttrName() {
        return attrName;
    }

    public String getValue() {
        return value;
    }

    public List<TriggerSkillBean> getSkillBeans() {
        return skillBeans;
    }

    public StringBuilder getBuilder() {
        return builder;
    }
}
