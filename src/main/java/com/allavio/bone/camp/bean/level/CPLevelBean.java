/*
 * One node of a level progress track, read through the ICPLTitleBean getters. The no-argument
 * constructor builds a fixed starting node with gravity "start", full progress and "Lv.1". The
 * JSON constructor fills progress, target level, experience strings and an icon list from the imgs
 * array. The gravity passed in is kept as location and returned by getGravity, and isComplete
 * compares progress with 1.0.
 */
package com.allavio.bone.camp.bean.level;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CPLevelBean implements ICPLTitleBean {
    public String location;
    public float progress;
    public String level;
    public String needExp;
    public String completeExp;
    public final List<CLPIconBean> icons = new ArrayList<>();

    /**
     * Default node: progress 1.0f makes isComplete true, and needExp is an empty string rather
     * than null.
     */
    public CPLevelBean() {
        location = "start";
        progress = 1.0f;
        level = "Lv.1";
        needExp = "";
        completeExp = "0";
    }

    public CPLevelBean(JSONObject object, String gravity) {
        // Location is set before the null check, so a null object still yields a node with the
        // given gravity, progress 0 and null level strings.
        this.location = gravity;
        if (null == object) {
            return;
        }
        // getFloatValue gives 0 when progress is missing, so such a node reports isComplete false.
        setProgress(object.getFloatValue("progress"));
        setLevel(object.getString("to_level"));
        setNeedExp(object.getString("need_exp"));
        setCompleteExp(object.getString("completed_exp"));
        JSONArray jsonArray;
        int size;
        icons.clear();
        jsonArray = object.getJSONArray("imgs");
        size = jsonArray == null ? 0 : jsonArray.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                icons.add(new CLPIconBean(jsonArray.getJSONObject(i)));
            }
        }
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setNeedExp(String needExp) {
        this.needExp = needExp;
    }

    public void setCompleteExp(String completeExp) {
        this.completeExp = completeExp;
    }

    @Override
    public String getGravity() {
        return location;
    }

    @Override
    public String getLevel() {
        return level;
    }

    @Override
    public String getNeedExp() {
        return String.valueOf(needExp);
    }

    @Override
    public boolean isComplete() {
        // Example: progress 0.6 gives false, and 1.0 or more gives true.
        return progress >= 1.0f;
    }
}
