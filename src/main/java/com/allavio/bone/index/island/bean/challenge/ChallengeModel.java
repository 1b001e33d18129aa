/*
 * Holds everything the boss challenge screen reads from one response: attack power, boss image and
 * marker level, content arrays, description and lock targets, the boss mind data, the challenge
 * history and the list of pets that can fight. parse refills the final lists and the boss bean in
 * place. It also reads a saved preference to move the last chosen pet to the front. Pets are then
 * picked through setPetPsychicCheck and getPetPsychic using indexes into that reordered list.
 */
package com.allavio.bone.index.island.bean.challenge;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName:ChallengeModel (boss挑战model)
 */
public class ChallengeModel{
    // Variables ----------------------------------------------------------------------------------------
    private String attackPower;
    private ImageBean beastImg;//boss的大图
    private int beastImgLevel;//boss的大图标记
    private EpetTargetBean descTarget;
    private JSONArray beastContent;
    private JSONArray powerContent;
    private EpetTargetBean lockTarget;
    private final List<PetPsychicBean> petPsychicList = new ArrayList<>();//挑战的小精灵的心智数据
    private final BeastPsychicBean beastPsychicAttr = new BeastPsychicBean();//boss的心智信息
    private final List<ChallengeRecordData> challengeRecordData = new ArrayList<>();//挑战记录信息


    // Public Methods -----------------------------------------------------------------------------------
    public void parse(JSONObject result) {
        if (result == null) {
            return;
        }
        this.setAttackPower(result.getString("attack_power"));
        // getIntValue yields 0 when the key is missing, so an absent marker reads as level 0.
        this.setBeastImgLevel(result.getIntValue("beast_img_level"));
        this.setBeastImg(new ImageBean().parserJson4(result.getJSONObject("beast_img")));
        this.setBeastContent(result.getJSONArray("beast_content"));
        this.setPowerContent(result.getJSONArray("power_content"));
        this.setDescTarget(new EpetTargetBean(result.getJSONObject("desc_target")));
        this.setLockTarget(new EpetTargetBean(result.getJSONObject("lock_target")));

        // Parsed into the final bean in place; a missing object leaves its earlier data, since
        // BeastPsychicBean.parse returns on null.
        this.beastPsychicAttr.parse(result.getJSONObject("beast_psychic_attr"));
        //挑战记录数据
        JSONHelper.parseArray(this.challengeRecordData, true, result.getJSONArray("attack_history"), ChallengeRecordData.class);
        //小精灵数据
        this.petPsychicList.clear();
        //获取本地存储的上次选择的精灵的pid
        String lastPet = EpetPrePreferences.newInstance().getStringDate("last_challenge_pet", "");
        // Pets keep server order except any whose pid equals the saved pid, which is inserted at
        // index 0, e.g. saved B with pets A, B, C gives B, A, C. If several match, the last one
        // parsed ends up first.
        JSONArray psychicLists = result.getJSONArray("pet_psychic_list");
        final int count = psychicLists == null ? 0 : psychicLists.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                PetPsychicBean petPsychicBean = new PetPsychicBean();
                petPsychicBean.parse(psychicLists.getJSONObject(i));
                if (lastPet.equals(petPsychicBean.getPid())) {//上次选择的精灵放到第一位
                    this.petPsychicList.add(0, petPsychicBean);
                } else {
                    this.petPsychicList.add(petPsychicBean);
                }
            }
        }
    }

    public void setBeastImg(ImageBean beastImg) {
        this.beastImg = beastImg;
    }

    public void setBeastImgLevel(int beastImgLevel) {
        this.beastImgLevel = beastImgLevel;
    }

    public void setAttackPower(String attackPower) {
        this.attackPower = attackPower;
    }

    public void setBeastContent(JSONArray beastContent) {
        this.beastContent = beastContent;
    }

    public void setPowerContent(JSONArray powerContent) {
        this.powerContent = powerContent;
    }

    public void setDescTarget(EpetTargetBean descTarget) {
        this.descTarget = descTarget;
    }

    public void setLockTarget(EpetTargetBean lockTarget) {
        this.lockTarget = lockTarget;
    }

    /**
     * Marks only the pet at position as checked and clears the rest; a position outside 0..size-1
     * leaves every pet unchecked.
     */
    public void setPetPsychicCheck(int position) {
        final int count = this.petPsychicList.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                this.petPsychicList.get(i).setCheck(i == position);
            }
        }
    }

    public ImageBean getBeastImg() {
        return beastImg;
    }

    public int getBeastImgLevel() {
        return beastImgLevel;
    }

    public String getAttackPower() {
        return attackPower;
    }

    public List<PetPsychicBean> getPetPsychicList() {
        return petPsychicList;
    }

    public PetPsychicBean getPetPsychic(int position) {
        // Null only when the list is empty; otherwise position must lie within the list or get
        // throws IndexOutOfBoundsException.
        return this.petPsychicList.isEmpty() ? null : this.petPsychicList.get(position);
    }

    public int getPetSize() {
        return this.petPsychicList.size();
    }

    public JSONArray getBeastContent() {
        return beastContent;
    }
    public JSONArray getPowerContent() {
        return powerContent;
    }
    public EpetTargetBean getDescTarget() {
        return descTarget;
    }

    public EpetTargetBean getLockTarget() {
        return lockTarget;
    }

    public BeastPsychicBean getBeastPsychicAttr() {
        return beastPsychicAttr;
    }

    public List<ChallengeRecordData> getChallengeRecordData() {
        return challengeRecordData;
    }

    public int getRecordSize() {
        return this.challengeRecordData.size();
    }
}
