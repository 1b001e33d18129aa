/*
 * Carries the member's experience level summary: the current level and points, the next level, the
 * points that level needs, the remaining gap and a progress number. ExperiencePresenter.getTopData
 * builds one from the response data and hands it to the view's handlerExperience.
 */
package com.allavio.mall.personal.other.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

public class ExperienceBean extends BaseBean {
    public ExperienceBean() {}
    public ExperienceBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    private String currentLevel;
    private String currentExperience;
    private String nextLevel;
    private String nextLevelExperience;
    private String needExperience;
    /**
     * Integer progress toward the next level, on whatever scale the server sends. A missing key
     * parses as 0.
     */
    private int nextLevelProcess;

    /**
     * Returns without touching any field when given null. Each string field takes getString's
     * result as it is, so a missing key becomes null rather than an empty string. The amounts stay
     * as text and are not converted to numbers here.
     */
    public void parse(JSONObject jsonObject) {
        if(null== jsonObject){
            return;
        }
        setCurrentLevel(jsonObject.getString("current_level"));
        setCurrentExperience(jsonObject.getString("current_experience"));
        setNextLevel(jsonObject.getString("next_level"));
        setNextLevelExperience(jsonObject.getString("next_level_experience"));
        setNeedExperience(jsonObject.getString("need_experience"));
        setNextLevelProcess(jsonObject.getIntValue("next_level_process"));
    }

    public String getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(String currentLevel) {
        this.currentLevel = currentLevel;
    }

    public String getCurrentExperience() {
        return currentExperience;
    }

    public void setCurrentExperience(String currentExperience) {
        this.currentExperience = currentExperience;
    }

    public String getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
    }

    public String getNextLevelExperience() {
        return nextLevelExperience;
    }

    public void setNextLevelExperience(String nextLevelExperience) {
        this.nextLevelExperience = nextLevelExperience;
    }

    public String getNeedExperience() {
        return needExperience;
    }

    public void setNeedExperience(String needExperience) {
        this.needExperience = needExperience;
    }

    public int getNextLevelProcess() {
        return nextLevelProcess;
    }

    public void setNextLevelProcess(int nextLevelProcess) {
        this.nextLevelProcess = nextLevelProcess;
    }
}
