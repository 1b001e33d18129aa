/*
 * Parses the CP fate detail response into two pet beans, level and fate numbers, jump targets and
 * three JSON arrays of display text. It also serves CPBreakUpDialog through IBreakUpBean: the
 * user's pet supplies getPid and getAvatar1, the CP pet supplies getCpPid and getAvatar2, and
 * getContent hands over the break-up text rather than the fate text. Values are kept as the server
 * sends them; nothing is computed locally.
 */
package com.allavio.pet.life.cp.bean.detail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.pet.life.cp.dialog.CPBreakUpDialog;

public class CPTheFateDetailBean implements CPBreakUpDialog.IBreakUpBean{

    /**
     * CP宠物详情
     */
    private final CPDPetBean cpPet = new CPDPetBean();
    /**
     * 我的宠物信息
     */
    private final CPDPetBean selfPet = new CPDPetBean();
    /**
     * 进度条百分比
     */
    private float levelProcess;
    /**
     * 光环概率
     */
    private String auraRate;
    /**
     * 缘分值
     */
    private String fateValue;
    /**
     * CP等级
     */
    private String cpLevel;
    /**
     * 当前CP值
     */
    private String currentValue;
    /**
     * 升级需要达到的值
     */
    private String nextValue;
    /**
     * 缘分百分比%
     */
    private float fateValueRate;
    /**
     * 点击 [?]跳转链接
     */
    private EpetTargetBean helpTarget;
    /**
     * 点击 [光环]跳转链接
     */
    private EpetTargetBean auraTarget;
    /**
     * CP图片
     */
    private String cpIcon;
    /**
     * 缘分内容
     */
    private JSONArray content;
    /**
     * 状态文案内容
     */
    private JSONArray stateContent;
    /**
     * 解除CP弹窗内容
     */
    private JSONArray removeContent;

    public void parse(JSONObject jsonObject) {
        // An object JSONHelper reports as empty leaves every field as it was.
        if (JSONHelper.isEmpty(jsonObject)) {
            return;
        }
        // If cp_pet or self_pet is missing, the pet bean's parse does nothing, so a later parse
        // keeps the earlier pet: a pid of "12" from the first response survives a second response
        // without cp_pet, while the string fields below become null.
        cpPet.parse(jsonObject.getJSONObject("cp_pet"));
        selfPet.parse(jsonObject.getJSONObject("self_pet"));
        // getFloatValue gives 0 when the key is missing or null, so the progress and the fate rate
        // then read as 0.
        levelProcess = jsonObject.getFloatValue("level_process");
        auraRate = jsonObject.getString("aura_rate");
        fateValue = jsonObject.getString("fate_value");
        cpLevel = jsonObject.getString("cp_level");
        currentValue = jsonObject.getString("current_value");
        nextValue = jsonObject.getString("next_value");
        fateValueRate = jsonObject.getFloatValue("fate_value_rate");
        cpIcon = jsonObject.getString("cp_icon");
        helpTarget = new EpetTargetBean(jsonObject.getJSONObject("help_target"));
        auraTarget = new EpetTargetBean(jsonObject.getJSONObject("aura_target"));
        content = jsonObject.getJSONArray("content");

        stateContent = jsonObject.getJSONArray("state_content");
        removeContent = jsonObject.getJSONArray("remove_content");

    }

    @Override
    public String getPid() {
        return selfPet.pid;
    }

    @Override
    public String getCpPid() {
        return cpPet.pid;
    }

    @Override
    public String getAvatar1() {
        return selfPet.petAvatar;
    }

    @Override
    public String getAvatar2() {
        return cpPet.petAvatar;
    }

    /**
     * Returns remove_content, the break-up dialog text, not the fate content; getFateContent
     * returns content.
     */
    @Override
    public JSONArray getContent() {
        return removeContent;
    }

    public JSONArray getFateContent() {
        return content;
    }

    public CPDPetBean getCpPet() {
        return cpPet;
    }

    public CPDPetBean getSelfPet() {
        return selfPet;
    }

    public float getLevelProcess() {
        return levelProcess;
    }

    public String getAuraRate() {
        return auraRate;
    }

    public String getFateValue() {
        return fateValue;
    }

    public String getCpLevel() {
        return cpLevel;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public String getNextValue() {
        return nextValue;
    }

    public float getFateValueRate() {
        return fateValueRate;
    }

    public String getCpIcon() {
        return cpIcon;
    }

    public EpetTargetBean getHelpTarget() {
        return helpTarget;
    }

    public EpetTargetBean getAuraTarget() {
        return auraTarget;
    }

    public JSONArray getStateContent() {
        return stateContent;
    }

    public JSONArray getRemoveContent() {
        return removeContent;
    }
}
