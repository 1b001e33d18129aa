/*
 * Holds the matching filter of a CP action step: user and pet sex, pet type, user and pet age
 * ranges, a member-info flag and a list of tags. parse updates it according to the tag. "step_1"
 * and "step_2_init" load every filter field, only "step_1" also loads the tags, and
 * "step_2_refresh" sets only the member-info flag. Any other tag changes nothing. The getters turn
 * sex codes into display labels and clamp the age ranges, and a stored maximum of 0 means the
 * default upper bound.
 */
package com.allavio.pet.life.cp.bean.action;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;

public class CPActionStep1Bean {

    public void parse(JSONObject data, String tag) {
        if (null == data) {
            return;
        }
        // tag is compared by calling equals on the constants, so a null tag matches no branch and
        // updates nothing.
        if ("step_1".equals(tag) || "step_2_init".equals(tag)) {
            // A missing or null sex keeps the unrestricted "0".
            setUserSex(data.getString("user_sex") == null ? "0" : data.getString("user_sex"));
            setPetSex(data.getString("pet_sex") == null ? "0" : data.getString("pet_sex"));
            setPetType(data.getString("pet_type"));
            // getIntValue gives 0 for a missing age, and the max getters treat 0 as unset.
            setMaxUserAge(data.getIntValue("max_user_age"));
            setMinPetAge(data.getIntValue("min_pet_age"));
            setCompleteMemberInfo(data.getBooleanValue("complete_member_info"));
            setPetTypeName(data.getString("pet_type_name"));
            setMaxPetAge(data.getIntValue("max_pet_age"));
            setMinUserAge(data.getIntValue("min_user_age"));
            if ("step_1".equals(tag)) {
                // Only step_1 loads tags. For step_2_init the existing itemBeans stay as they
                // were.
                JSONHelper.parseArray(itemBeans, true, data.getJSONArray("tags"), CPActionStep1TagBean.class);
            }
        } else if ("step_2_refresh".equals(tag)) {
            setCompleteMemberInfo(data.getBooleanValue("complete_member_info"));
        }
    }

    /**
     * Sex codes: "0" means unrestricted, and "1" and "2" map to the labels in the name getters.
     */
    private String userSex = "0";
    private String petSex = "0";
    private String petType;
    private int minUserAge;
    private int maxUserAge;
    private int minPetAge;
    private int maxPetAge;
    private boolean completeMemberInfo;
    private String petTypeName;

    //默认 0-20
    public final int PET_AGE_MIN = 0;
    public final int PET_AGE_MAX = 20;

    //默认 0-100
    public final int PET_PERSON_MIN = 0;
    public final int PET_PERSON_MAX = 100;

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public void setPetSex(String petSex) {
        this.petSex = petSex;
    }

    public void setPetType(String petType) {
        this.petType = petType;
    }

    public void setMaxUserAge(int maxUserAge) {
        this.maxUserAge = maxUserAge;
    }

    public void setMinPetAge(int minPetAge) {
        this.minPetAge = minPetAge;
    }

    public void setCompleteMemberInfo(boolean completeMemberInfo) {
        this.completeMemberInfo = completeMemberInfo;
    }

    public void setPetTypeName(String petTypeName) {
        this.petTypeName = petTypeName;
    }

    public void setMaxPetAge(int maxPetAge) {
        this.maxPetAge = maxPetAge;
    }

    public void setMinUserAge(int minUserAge) {
        this.minUserAge = minUserAge;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getPetSex() {
        return petSex;
    }

    public String getUserSexName() {
        // userSex must not be null, because a string switch on null throws NullPointerException.
        // parse keeps "0" when user_sex is missing.
        switch (userSex) {
            case "0":
                return "不限制";
            case "1":
                return "男";
            case "2":
                return "女";
            default:
                return "不限制";
        }
    }

    /**
     * Uses the same codes as getUserSexName but with pet labels; any code other than "1" or "2"
     * reads as unrestricted, and a null petSex throws in the switch.
     */
    public String getPetSexName() {
        switch (petSex) {
            case "0":
                return "不限制";
            case "1":
                return "弟弟";
            case "2":
                return "妹妹";
            default:
                return "不限制";
        }
    }

    public String getPetType() {
        return petType;
    }

    public boolean isCompleteMemberInfo() {
        return completeMemberInfo;
    }

    public String getPetTypeName() {
        return petTypeName;
    }

    /**
     * Clamps from below at 0, so a negative minimum reads as 0.
     */
    public int getMinPetAge() {
        return Math.max(minPetAge, PET_AGE_MIN);
    }

    /**
     * A stored 0 means unset and gives 20. Otherwise the maximum is raised to at least the
     * minimum, so min 5 with max 3 gives 5.
     */
    public int getMaxPetAge() {
        if (maxPetAge == 0) {
            return PET_AGE_MAX;
        }
        return Math.max(maxPetAge, getMinPetAge());
    }

    public int getMinUserAge() {
        return Math.max(minUserAge, PET_PERSON_MIN);
    }

    /**
     * Same rule as getMaxPetAge: 0 gives 100, and min 30 with max 18 gives 30.
     */
    public int getMaxUserAge() {
        if (maxUserAge == 0) {
            return PET_PERSON_MAX;
        }
        return Math.max(maxUserAge, getMinUserAge());
    }

    /**
     * The list is final and parse fills it in place, so getItemBeans always returns the same list
     * object.
     */
    public final List<CPActionStep1TagBean> itemBeans = new ArrayList<>();

    public List<CPActionStep1TagBean> getItemBeans() {
        return itemBeans;
    }
}
