/*
 * Holds the data for the charm-upgrade screen, built from one JSON object by parse. parse fills
 * the two UpgradeObjBean sides, the buttons, the middle content and the description target. It
 * then fills the psychic section (progress, current level and icon, attribute items, skills) only
 * when that object is present and non-empty, and the prop section only when its keys are present.
 * The list and bean fields are final and refilled in place, so getters can be read after parse
 * returns. Sections that a later parse skips keep their earlier contents.
 */
package com.allavio.pet.life.charm.bean.upgrade;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.psychic.bean.CharmBean;
import com.allavio.mall.common.android.psychic.bean.CharmProgressBean;
import com.allavio.mall.common.android.psychic.bean.HomeWxBean;
import com.allavio.mall.common.android.psychic.bean.UpgradeSkillBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 升级魅力数据
 * com.allavio.pet.life.charm.bean.upgrade
 */
public class UpgradeBean {
    /**
     * Also picks the attribute item kind during parse: "pet" gives target type 0, and any other
     * value, including null, gives 1.
     */
    private String type;
    /**
     * Created once and filled in place by parse, so the getter never returns null, even before
     * parse or when "right_obj" is missing.
     */
    private final UpgradeObjBean rightObj = new UpgradeObjBean();
    private final UpgradeObjBean leftObj = new UpgradeObjBean();
    private List<ButtonBean> buttons;
    private JSONArray middleContent;
    private final CharmBean charmBean = new CharmBean();
    private final CharmProgressBean progressBean = new CharmProgressBean();
    /**
     * Cleared and refilled only when psychic_attr is non-empty; otherwise items from an earlier
     * parse stay in the list.
     */
    private final List<HomeWxBean> homeWxBeans = new ArrayList<>();
    private final List<UpgradePropBean> propList = new ArrayList<>();
    private EpetTargetBean descTarget;
    /**
     * True only for a non-empty psychic_attr object; when false, the charm, progress, attribute
     * and skill data are left untouched rather than reset.
     */
    private boolean hasPsychicAttr;
    private boolean hasPropAttr;
    private final List<UpgradeSkillBean> skills = new ArrayList<>();
    private JSONArray propAttr;

    /**
     * A null argument returns at once, so every field, including the flags, keeps its previous
     * value.
     */
    public void parse(final JSONObject jsonObject) {
        if (jsonObject == null) return;
        // Type must be stored before the attribute list is read, because the target type of each
        // HomeWxBean is taken from it.
        setType(jsonObject.getString("type"));
        rightObj.parse(jsonObject.getJSONObject("right_obj"));
        leftObj.parse(jsonObject.getJSONObject("left_obj"));
        buttons = JSONHelper.parseButtonBeans(jsonObject.getJSONArray("buttons"));
        setMiddleContent(jsonObject.getJSONArray("middle_content"));
        // Always a new EpetTargetBean, even when "desc_target" is absent and null is passed in.
        descTarget = new EpetTargetBean(jsonObject.getJSONObject("desc_target"));
        final JSONObject psychicAttr = jsonObject.getJSONObject("psychic_attr");
        if (psychicAttr != null && !psychicAttr.isEmpty()) {
            hasPsychicAttr = true;
            progressBean.parse(psychicAttr);
            charmBean.setValue(psychicAttr.getString("current_level"));
            charmBean.setIconImage(new ImageBean().parserJson4(psychicAttr.getJSONObject("level_icon")));
            homeWxBeans.clear();
            final JSONArray attrList = psychicAttr.getJSONArray("attr_list");
            // A missing "attr_list" counts as size 0, so the loop is skipped and the cleared list
            // stays empty.
            final int attrSize = attrList == null ? 0 : attrList.size();
            if (attrSize > 0) {
                final int targetType;
                // Written with the constant first so a null type falls to 1 instead of throwing;
                // for example "pet" gives 0 and "user" gives 1.
                if ("pet".equals(type)) {
                    targetType = 0;
                } else {
                    targetType = 1;
                }
                for(int i = 0; i < attrSize; i++) {
                    final HomeWxBean itemBean = new HomeWxBean(targetType);
                    itemBean.parse(attrList.getJSONObject(i));
                    homeWxBeans.add(itemBean);
                }
            }
            skills.clear();
            final JSONArray skillJObj = psychicAttr.getJSONArray("skills");
            // Same null-as-zero rule as the attribute list: a missing "skills" array leaves the
            // cleared list empty.
            final int skillsSize = skillJObj == null ? 0 : skillJObj.size();
            if (skillsSize>0){
                for (int i = 0; i< skillsSize; i++){
                    final UpgradeSkillBean skillBean = new UpgradeSkillBean();
                    skillBean.parse(skillJObj.getJSONObject(i));
                    skills.add(skillBean);
                }
            }
        }else{
            hasPsychicAttr = false;
        }
        // propAttr may stay null; hasPropAttr is false for both a null and an empty array.
        propAttr = jsonObject.getJSONArray("prop_attr");
        hasPropAttr = propAttr != null && !propAttr.isEmpty();
        // The list is cleared only when the key exists, even if its value is null or empty; an
        // absent key keeps the previous items.
        if (jsonObject.containsKey("prop_list")) {
            propList.clear();
            final JSONArray propArray = jsonObject.getJSONArray("prop_list");
            final int size = propArray == null ? 0 : propArray.size();
            if(size > 0){
                for(int i = 0;i<size;i++){
                    final UpgradePropBean item = new UpgradePropBean();
                    item.parse(propArray.getJSONObject(i));
                    propList.add(item);
                }
            }
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMiddleContent(JSONArray middleContent) {
        this.middleContent = middleContent;
    }

    public String getType() {
        return type;
    }

    public EpetTargetBean getDescTarget() {
        return descTarget;
    }

    public UpgradeObjBean getRightObj() {
        return rightObj;
    }

    public UpgradeObjBean getLeftObj() {
        return leftObj;
    }

    public List<ButtonBean> getButtons() {
        return buttons;
    }

    public JSONArray getMiddleContent() {
        return middleContent;
    }

    public CharmBean getCharmBean() {
        return charmBean;
    }

    public CharmProgressBean getProgressBean() {
        return progressBean;
    }

    public List<HomeWxBean> getHomeWxBeans() {
        return homeWxBeans;
    }

    public List<UpgradePropBean> getPropList() {
        return propList;
    }

    /**
     * propList is created once and never replaced, so this reports whether the last prop_list
     * parse added any items.
     */
    public boolean isEmptyProp() {
        return propList == null || propList.isEmpty();
    }

    public boolean isHasPsychicAttr() {
        return hasPsychicAttr;
    }

    public boolean isHasPropAttr() {
        return hasPropAttr;
    }

    public List<UpgradeSkillBean> getSkills(){
        return skills;
    }

    /**
     * 获取道具属性数据
     * @return 数据
     */
    public JSONArray getPropAttr() {
        return propAttr;
    }
}
