/*
 * Holds a couple's detail data read from a JSON object: one pet summary for each side, a
 * level-progress record, and strings for the couple value, its rate, the icon, the days together
 * and the unbind text. One instance is created first and parse then fills its fields in place. The
 * pet and level objects are final, so only their contents ever change. The same data reaches the
 * break-up dialog through the IBreakUpBean methods, which read each pet's pid and avatar and the
 * unbind text.
 */
package com.allavio.pet.life.cp.bean.detail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.pet.life.cp.dialog.CPBreakUpDialog;

public class CPDetailBean implements CPBreakUpDialog.IBreakUpBean {
    //头部的宠物信息
    public final CPDPetBean myCPDPetBean = new CPDPetBean();
    /**
     * Partner's pet, filled from the cp_pet key; the user's own pet above is filled from self_pet.
     */
    public final CPDPetBean taCPDPetBean = new CPDPetBean();
    public final LevelDetail levelDetail = new LevelDetail();
    //情侣值的百分比
    public String selfCpValueRate;
    //情侣值
    public String cpValue;
    //cp图标
    public String cpIcon;
    //相伴天数
    public String days;
    //自己的情侣值
    public String selfCpValue;

    //解绑文案
    public JSONArray removeContent;


    public CPDetailBean() {
    }

    public void parse(JSONObject jsonObject) {
        // Returns without touching any field when the object is null, empty or has no cp_value
        // key, so an instance that was parsed before keeps its earlier values.
        if (jsonObject == null || jsonObject.isEmpty() || !jsonObject.containsKey("cp_value")) {
            return;
        }

        // getString gives null for a missing key, so each top-level string is overwritten on every
        // accepted parse, even when its key is absent.
        setSelfCpValueRate(jsonObject.getString("self_cp_value_rate"));
        setCpIcon(jsonObject.getString("cp_icon"));


        setCpValue(jsonObject.getString("cp_value"));
        setDays(jsonObject.getString("days"));
        setSelfCpValue(jsonObject.getString("self_cp_value"));
        setRemoveContent(jsonObject.getJSONArray("remove_content"));

        // level_detail is optional: when it is absent the level fields keep their prior values,
        // and when it is present a missing next_level_process becomes 0 through getIntValue.
        JSONObject level_detailObject = jsonObject.getJSONObject("level_detail");
        if (level_detailObject != null) {
            levelDetail.setNextLevelProcess(level_detailObject.getIntValue("next_level_process"));
            levelDetail.setNextLevel(level_detailObject.getString("next_level"));
            levelDetail.setCurrentLevel(level_detailObject.getString("current_level"));
            levelDetail.setNextLevelNeedExperience(level_detailObject.getString("next_level_need_experience"));
        }

        // cp_pet fills the partner's pet and self_pet fills the user's own pet; each block is
        // skipped when its key is missing.
        JSONObject cpPet = jsonObject.getJSONObject("cp_pet");
        if (cpPet != null) {
            taCPDPetBean.setPid(cpPet.getString("pid"));
            taCPDPetBean.setPetName(cpPet.getString("pet_name"));
            taCPDPetBean.setPetAvatar(cpPet.getString("avatar"));
        }
        JSONObject selfPet = jsonObject.getJSONObject("self_pet");
        if (selfPet != null) {
            myCPDPetBean.setPid(selfPet.getString("pid"));
            myCPDPetBean.setPetName(selfPet.getString("pet_name"));
            myCPDPetBean.setPetAvatar(selfPet.getString("avatar"));
        }

    }

    public void setSelfCpValueRate(String selfCpValueRate) {
        this.selfCpValueRate = selfCpValueRate;
    }

    public void setCpValue(String cpValue) {
        this.cpValue = cpValue;
    }

    public void setCpIcon(String cpIcon) {
        this.cpIcon = cpIcon;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setSelfCpValue(String selfCpValue) {
        this.selfCpValue = selfCpValue;
    }

    public void setRemoveContent(JSONArray removeContent) {
        this.removeContent = removeContent;
    }

    public CPDPetBean getMyPetBean() {
        return myCPDPetBean;
    }

    public CPDPetBean getTaPetBean() {
        return taCPDPetBean;
    }

    public String getSelfCpValueRate() {
        return selfCpValueRate;
    }

    public LevelDetail getLevelDetail() {
        return levelDetail;
    }

    public String getCpValue() {
        return cpValue;
    }

    public String getCpIcon() {
        return cpIcon;
    }

    public String getDays() {
        return days;
    }

    public String getSelfCpValue() {
        return selfCpValue;
    }

    public JSONArray getRemoveContent() {
        return removeContent;
    }

    /**
     * These overrides feed the break-up dialog from the state that parse left: the own pet's pid
     * and avatar, the partner's pid and avatar, and the unbind text.
     */
    @Override
    public String getPid() {
        return myCPDPetBean.pid;
    }

    @Override
    public String getCpPid() {
        return taCPDPetBean.pid;
    }

    @Override
    public String getAvatar1() {
        return myCPDPetBean.petAvatar;
    }

    @Override
    public String getAvatar2() {
        return taCPDPetBean.petAvatar;
    }

    @Override
    public JSONArray getContent() {
        return removeContent;
    }

    // 经验详情
    public static class LevelDetail {
        public String currentLevel;
        public String nextLevel;
        public String nextLevelNeedExperience;
        /**
         * Progress toward the next level, held as an int rather than a string like the other level
         * fields.
         */
        public int nextLevelProcess;

        public void setNextLevelProcess(int nextLevelProcess) {
            this.nextLevelProcess = nextLevelProcess;
        }

        public void setNextLevel(String nextLevel) {
            this.nextLevel = nextLevel;
        }

        public void setCurrentLevel(String currentLevel) {
            this.currentLevel = currentLevel;
        }

        public void setNextLevelNeedExperience(String nextLevelNeedExperience) {
            this.nextLevelNeedExperience = nextLevelNeedExperience;
        }

    }
}
