/*
 * One tab in the novice section, with its name, red dot, checked state and jump target. It
 * implements JSONHelper.IData so parse can fill it from a JSON object.
 */
package com.allavio.bone.home.bean.novice;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class NoviceTabBean implements JSONHelper.IData {
    private String name;
    /**
     * Both flags start false and keep that value when parse returns early.
     */
    private boolean redDot = false;
    private boolean checked = false;
    private EpetTargetBean target;

    @Override
    public void parse(JSONObject jsonObject) {
        // When JSONHelper.isEmpty reports the object as empty, every field keeps its previous
        // value.
        if(JSONHelper.isEmpty(jsonObject)){
            return;
        }
        setName(jsonObject.getString("name"));
        setRedDot(jsonObject.getBooleanValue("red_dot"));
        // Whether the tab is checked comes from the server; a missing "checked" key reads as
        // false.
        setChecked(jsonObject.getBooleanValue("checked"));
        // The target is built even if "target" is missing, so it is never null after a full parse.
        setTarget(new EpetTargetBean(jsonObject.getJSONObject("target")));
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedDot(boolean redDot) {
        this.redDot = redDot;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getName() {
        return name;
    }

    public boolean isRedDot() {
        return redDot;
    }

    public boolean isChecked() {
        return checked;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
