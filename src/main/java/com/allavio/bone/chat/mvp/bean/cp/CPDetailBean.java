/*
 * Parses the CP detail response into one bean that the detail screen reads through getters. The
 * bean holds two pets, an aura, level progress, fate value and rate, state text and icon,
 * interaction buttons, feed and breeding parts, a pet list and a raw guide dialog object. The
 * JSONObject constructor rejects null and then calls parse, which reads every key in one pass and
 * hands nested objects to CPDetailPetBean, CPDetailAuraBean, CPBreedBean, PanelToolsBean and
 * MyPetBean. Two values are derived rather than copied: the level progress becomes an integer
 * percentage, and the fate rate is clamped into 0 to 1.
 */
package com.allavio.bone.chat.mvp.bean.cp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.PanelToolsBean;
import com.allavio.mall.common.android.bean.cp.MyPetBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.util.util.json.JSONUtils;

import java.util.ArrayList;
import java.util.List;

public class CPDetailBean {
    private CPDetailPetBean currentPet;
    private CPDetailPetBean cpPet;
    private CPDetailAuraBean cpAura;
    /**
     * An integer percentage derived from the float "level_process", not the raw value.
     */
    private int levelProcess;
    private String currentValue;
    private String stateText;
    private int redDot;
    private String cpIcon;
    private String state;
    private int cpLevel;
    private ArrayList<PanelToolsBean> interactData;
    private EpetTargetBean fateTarget;
    private EpetTargetBean cpIntroduceTarget;
    /**
     * Always between 0 and 1 when set through setFateValueRate, except for NaN, which passes
     * through unchanged.
     */
    private float fateValueRate;
    private ImageBean stateIcon;
    private String fateValue;
    private ImageBean cpFeed;
    private CPBreedBean cpBreed;
    /**
     * This list is final and created once; parse fills it through JSONHelper.parseArray rather
     * than replacing it, so getPetBeans always returns the same list instance.
     */
    private final List<MyPetBean> petBeans = new ArrayList<>();
    private JSONObject mGuideDialog;

    public CPDetailBean() {
    }

    public CPDetailBean(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        parse(jsonObject);
    }

    /**
     * parse has no null check of its own; the constructor guards against null, so direct callers
     * must pass a non-null object.
     */
    public void parse(JSONObject jsonObject) {
        // The current pet, the CP pet and the aura are always created. For a missing key they are
        // built from null, and their parse returns early, which leaves empty beans rather than
        // null fields.
        setCurrentPet(new CPDetailPetBean(jsonObject.getJSONObject("current_pet")));
        setCpPet(new CPDetailPetBean(jsonObject.getJSONObject("cp_pet")));
        setCpAura(new CPDetailAuraBean(jsonObject.getJSONObject("cp_aura")));
        // The value is multiplied by 100 and truncated toward zero, so 0.456 becomes 45.6 and then
        // 45, and a missing key gives 0.
        setLevelProcess((int) (jsonObject.getFloatValue("level_process") * 100));
        setCurrentValue(jsonObject.getString("current_value"));
        setStateText(jsonObject.getString("state_text"));
        setRedDot(jsonObject.getIntValue("red_dot"));
        setCpIcon(jsonObject.getString("cp_icon"));
        setState(jsonObject.getString("state"));
        setCpLevel(jsonObject.getIntValue("cp_level"));
        setFateValueRate(jsonObject.getFloatValue("fate_value_rate"));
        setFateValue(jsonObject.getString("fate_value"));
        // The fate target is built through the EpetTargetBean constructor, while the introduce
        // target below is built by calling parse on a fresh bean.
        setFateTarget(new EpetTargetBean(jsonObject.getJSONObject("fate_target")));
        EpetTargetBean cpIntroduceTarget = new EpetTargetBean();
        cpIntroduceTarget.parse(jsonObject.getJSONObject("cp_introduce_target"));
        setCpIntroduceTarget(cpIntroduceTarget);
        JSONArray interactDataJSONArray = jsonObject.getJSONArray("interact_data");
        // interactData stays null when the array is missing or empty; it is not set to an empty
        // list.
        if (null != interactDataJSONArray && interactDataJSONArray.size() > 0) {
            int size = interactDataJSONArray.size();
            ArrayList<PanelToolsBean> tmpToolsBeans = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                PanelToolsBean panelToolsBean = new PanelToolsBean(interactDataJSONArray.getJSONObject(i));
                // Every interaction item gets view type 1; for example, a three-item array yields
                // three PanelToolsBeans, each of type 1.
                panelToolsBean.setViewType(1);
                tmpToolsBeans.add(panelToolsBean);
            }
            setInteractData(tmpToolsBeans);
        }

        String mState_icon = jsonObject.getString("state_icon");
        // The raw string is checked against empty, "{}" and "[]", so only a non-empty value
        // reaches JSON.parseObject, which expects an object.
        if(!TextUtils.isEmpty(mState_icon) && !"{}".equals(mState_icon) && !"[]".equals(mState_icon)){
            stateIcon = new ImageBean();
            stateIcon.parserJson4(JSON.parseObject(mState_icon));
        }
        String mCpFeed = jsonObject.getString("cp_feed");
        // The feed image is reparsed from its string form, and only when
        // JSONUtils.isNotEmptyObject accepts it; otherwise cpFeed keeps its previous value.
        if (JSONUtils.isNotEmptyObject(mCpFeed)) {
            cpFeed = new ImageBean();
            cpFeed.parserJson4(JSON.parseObject(mCpFeed));
        }
        String breedingDataStr = jsonObject.getString("breeding_data");
        // The breeding part is built only when "breeding_data" is non-empty. Fields are never
        // reset, so a second parse on the same bean keeps the old cpBreed when the key is absent.
        if (JSONUtils.isNotEmptyObject(breedingDataStr)) {
            setCpBreed(new CPBreedBean(jsonObject.getJSONObject("breeding_data")));
        }
        JSONHelper.parseArray(this.petBeans, true, jsonObject.getJSONArray("pet_list"), MyPetBean.class);

        // The guide dialog is stored as a raw JSONObject and is null when the key is absent.
        mGuideDialog = jsonObject.getJSONObject("guide_dialog");

    }

    public void setCurrentPet(CPDetailPetBean currentPet) {
        this.currentPet = currentPet;
    }

    public void setCpPet(CPDetailPetBean cpPet) {
        this.cpPet = cpPet;
    }

    public void setCpAura(CPDetailAuraBean cpAura) {
        this.cpAura = cpAura;
    }

    public void setLevelProcess(int levelProcess) {
        this.levelProcess = levelProcess;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public void setStateText(String stateText) {
        this.stateText = stateText;
    }

    public void setRedDot(int redDot) {
        this.redDot = redDot;
    }

    public void setCpIcon(String cpIcon) {
        this.cpIcon = cpIcon;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCpLevel(int cpLevel) {
        this.cpLevel = cpLevel;
    }

    public void setInteractData(ArrayList<PanelToolsBean> interactData) {
        this.interactData = interactData;
    }

    public void setFateTarget(EpetTargetBean fateTarget) {
        this.fateTarget = fateTarget;
    }

    public void setCpIntroduceTarget(EpetTargetBean cpIntroduceTarget) {
        this.cpIntroduceTarget = cpIntroduceTarget;
    }

    public void setFateValueRate(float fateValueRate) {
        // Clamping examples: -0.2 becomes 0, 1.5 becomes 1 and 0.3 is kept; NaN fails both tests
        // and is stored as is.
        if (fateValueRate <= 0) {
            this.fateValueRate = 0;
            return;
        }
        if (fateValueRate >= (float) 1.0) {
            this.fateValueRate = 1;
            return;
        }
        this.fateValueRate = fateValueRate;
    }

    public void setCpFeed(ImageBean cpFeed) {
        this.cpFeed = cpFeed;
    }

    public void setCpBreed(CPBreedBean cpBreed) {
        this.cpBreed = cpBreed;
    }

    public CPDetailPetBean getCurrentPet() {
        return currentPet;
    }

    public CPDetailPetBean getCpPet() {
        return cpPet;
    }

    public CPDetailAuraBean getCpAura() {
        return cpAura;
    }

    public int getLevelProcess() {
        return levelProcess;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public String getStateText() {
        return stateText;

    }

    public int getRedDot() {
        return redDot;
    }

    public String getCpIcon() {
        return cpIcon;
    }

    public String getState() {
        return state;
    }

    public int getCpLevel() {
        return cpLevel;
    }

    public ArrayList<PanelToolsBean> getInteractData() {
        return interactData;
    }

    public EpetTargetBean getFateTarget() {
        return fateTarget;
    }

    public EpetTargetBean getCpIntroduceTarget() {
        return cpIntroduceTarget;
    }

    public float getFateValueRate() {
        return fateValueRate;
    }

    public String getFateValue() {
        return fateValue;
    }

    public void setFateValue(String fateValue) {
        this.fateValue = fateValue;
    }

    public ImageBean getStateIcon() {
        return stateIcon;
    }

    public void setStateIcon(ImageBean stateIcon) {
        this.stateIcon = stateIcon;
    }

    public ImageBean getCpFeed() {
        return cpFeed;
    }

    public CPBreedBean getCpBreed() {
        return cpBreed;
    }

    public List<MyPetBean> getPetBeans() {
        return petBeans;
    }

    public JSONObject getGuideDialog() {
        return mGuideDialog;
    }
}
