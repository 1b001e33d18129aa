/*
 * Holds the pet profile shown on a pet home page. parse copies the is_self flag, island and pet
 * names, and the avatar, type and age strings. It builds a sex icon image and two navigation
 * targets, and creates a CharmBean level only when level_obj is present. A null JSON object leaves
 * every field untouched. The getters return what parse stored, with no default beyond the empty
 * pet name.
 */
package com.allavio.pet.life.charm.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.psychic.bean.CharmBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class PHPetInfoBean {
    /**
     * 本人是否是自己
     */
    private boolean isSelf;
    private String islandName;
    /**
     * Starts empty, so getPetName is not null before parse. parse can still replace it with null
     * when pet_name is missing.
     */
    private String petName = "";
    private String petAvatar;
    private String petTypeName;
    private String petAge;
    private ImageBean petSexIcon;
    private EpetTargetBean rankTarget;
    private EpetTargetBean petEditTarget;
    private CharmBean levelInfo;

    public void parse(JSONObject jsonObject){
        if(null == jsonObject){
            return;
        }
        // getBooleanValue yields false for a missing key, so a response without is_self is treated
        // as another user's pet.
        setSelf(jsonObject.getBooleanValue("is_self"));
        setIslandName(jsonObject.getString("island_name"));
        setPetName(jsonObject.getString("pet_name"));
        setPetAvatar(jsonObject.getString("pet_avatar"));
        setPetTypeName(jsonObject.getString("pet_type_name"));
        setPetAge(jsonObject.getString("pet_age"));
        setPetSexIcon(new ImageBean().parserJson4(jsonObject.getJSONObject("pet_sex_icon")));
        // Both targets are always recreated, even when their keys are missing, so after a non-null
        // parse these getters never return null.
        setRankTarget(new EpetTargetBean(jsonObject.getJSONObject("rank_target")));
        setPetEditTarget(new EpetTargetBean(jsonObject.getJSONObject("pet_edit_target")));
        // Without level_obj no CharmBean is created, so getLevelInfo returns null, or the bean
        // kept from an earlier parse.
        if(jsonObject.containsKey("level_obj")){
            levelInfo = new CharmBean();
            levelInfo.parse(jsonObject.getJSONObject("level_obj"));

        }
    }





    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setIslandName(String islandName) {
        this.islandName = islandName;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setPetAvatar(String petAvatar) {
        this.petAvatar = petAvatar;
    }

    public void setPetTypeName(String petTypeName) {
        this.petTypeName = petTypeName;
    }

    public void setPetAge(String petAge) {
        this.petAge = petAge;
    }

    public void setPetSexIcon(ImageBean petSexIcon) {
        this.petSexIcon = petSexIcon;
    }

    public void setRankTarget(EpetTargetBean rankTarget) {
        this.rankTarget = rankTarget;
    }

    public void setPetEditTarget(EpetTargetBean petEditTarget) {
        this.petEditTarget = petEditTarget;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public String getIslandName() {
        return islandName;
    }

    public String getPetName() {
        return petName;
    }

    public String getPetAvatar() {
        return petAvatar;
    }

    public String getPetTypeName() {
        return petTypeName;
    }

    public String getPetAge() {
        return petAge;
    }

    public ImageBean getPetSexIcon() {
        return petSexIcon;
    }

    public EpetTargetBean getRankTarget() {
        return rankTarget;
    }

    public EpetTargetBean getPetEditTarget() {
        return petEditTarget;
    }

    public CharmBean getLevelInfo() {
        return levelInfo;
    }
}
