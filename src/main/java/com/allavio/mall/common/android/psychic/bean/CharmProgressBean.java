/*
 * Holds a growth or experience progress snapshot parsed from JSON, which ProgressView.bindData
 * reads to fill a progress bar and its labels. Apart from a null object, parse writes every field
 * on each call. A key absent from the JSON therefore resets that field, to null for strings and 0
 * for the fraction, rather than keeping an earlier value. All values except the fraction stay as
 * display strings and are never parsed to numbers.
 */
package com.allavio.mall.common.android.psychic.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 经验，或者成长值
 * {"next_level_process":0.15,"add_level_text":"升到2级","add_value_text":"+5","current_value":"15","new_level_value":"40","current_level":"1","next_level":"2"}
 */
public class CharmProgressBean {
    //进度
    private float nextLevelProcess;
    //当前等级值
    private String currentLevelValue;
    //新的等级值=下一等级最低值
    private String newLevelValue;
    //增长说明，如升到2级
    private String addLevelText;
    // 指示新增经验值，如+5
    private String addValueText;
    // 提示当前经验值，如 15
    private String currentValue;
    /**
     * Level labels, e.g. "1" for the current level and "2" for the next in the sample, stored as
     * text.
     */
    private String currentLevel;
    private String nextLevel;

    public CharmProgressBean() {
    }

    public CharmProgressBean(JSONObject infoJson) {
        parse(infoJson);
    }

    public void parse(JSONObject infoJson) {
        if (infoJson == null) {
            return;
        }

        // This is the fraction of the way to the next level, 0.15 in the sample. ProgressView
        // multiplies it by 100, so 0.15 becomes bar progress 15.
        setNextLevelProcess(infoJson.getFloatValue("next_level_process"));
        // The current_level_value key is absent from the class sample. ProgressView's sample gives
        // it as a range such as "1-20", shown before newLevelValue as "(1-20 / 40)".
        setCurrentLevelValue(infoJson.getString("current_level_value"));
        setAddLevelText(infoJson.getString("add_level_text"));
        setAddValueText(infoJson.getString("add_value_text"));
        setCurrentValue(infoJson.getString("current_value"));
        // The next level's lowest value, "40" in the sample, forms the right-hand side of the
        // range text.
        setNewLevelValue(infoJson.getString("new_level_value"));

        setCurrentLevel(infoJson.getString("current_level"));
        setNextLevel(infoJson.getString("next_level"));
    }

    public void setAddLevelText(String addLevelText) {
        this.addLevelText = addLevelText;
    }

    public void setAddValueText(String addValueText) {
        this.addValueText = addValueText;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public void setNewLevelValue(String newLevelValue) {
        this.newLevelValue = newLevelValue;
    }

    public void setNextLevelProcess(float nextLevelProcess) {
        this.nextLevelProcess = nextLevelProcess;
    }

    public void setCurrentLevelValue(String currentLevelValue) {
        this.currentLevelValue = currentLevelValue;
    }

    public void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
    }

    public void setCurrentLevel(String currentLevel) {
        this.currentLevel = currentLevel;
    }

    public float getNextLevelProcess() {
        return nextLevelProcess;
    }

    public String getAddValueText() {
        return addValueText;
    }

    public String getCurrentLevelValue() {
        return currentLevelValue;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public String getNewLevelValue() {
        return newLevelValue;
    }

    public String getAddLevelText() {
        return addLevelText;
    }

    public String getNextLevel() {
        return nextLevel;
    }

    public String getCurrentLevel() {
        return currentLevel;
    }
}
