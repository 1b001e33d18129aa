/*
 * Parses the meet-ta card: activity flag, right icon, target, and the details of the met pet. The
 * pet fields are read only when meet_pet exists and contains pet_name, and hasPet records that
 * check. When the check fails, the pet fields are not reset and keep any values from an earlier
 * parse.
 */
package com.allavio.pet.life.cp_home.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CPHMeetTaBean {
    public boolean isActive;
    public ImageBean rightIcon;
    public EpetTargetBean target;
    public boolean hasPet = false;
    public String petName;
    public JSONObject param;
    public boolean redDot;
    public boolean firstApply;
    public String cpValue;
    public float cpProcess;
    public String avatar;
    public boolean isMyPet;

    public void parse(JSONObject object){
        // A null object returns at once, leaving every field, including hasPet, as it was.
        if(null == object){
            return;
        }
        setActive(object.getBooleanValue("is_active"));
        setRightIcon(new ImageBean().parserJson4(object.getJSONObject("right_icon")));
        setTarget(new EpetTargetBean(object.getJSONObject("target")));
        final JSONObject metPet = object.getJSONObject("meet_pet");
        // The pet_name key must be present. Other keys inside meet_pet do not count.
        hasPet = (null != metPet && (metPet.containsKey("pet_name")));
        if(hasPet){
            setParam(metPet.getJSONObject("param"));
            setPetName(metPet.getString("pet_name"));
            setRedDot(metPet.getBooleanValue("red_dot"));
            setFirstApply(metPet.getBooleanValue("first_apply"));
            setCpValue(metPet.getString("cp_value"));
            // cpProcess comes from getFloatValue, so it is 0 when cp_process is missing.
            setCpProcess(metPet.getFloatValue("cp_process"));
            setAvatar(metPet.getString("avatar"));
            setMyPet(metPet.getBooleanValue("is_my_pet"));
        }
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setParam(JSONObject param) {
        this.param = param;
    }

    public void setRedDot(boolean redDot) {
        this.redDot = redDot;
    }

    public void setFirstApply(boolean firstApply) {
        this.firstApply = firstApply;
    }

    public void setCpValue(String cpValue) {
        this.cpValue = cpValue;
    }

    public void setCpProcess(float cpProcess) {
        this.cpProcess = cpProcess;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMyPet(boolean myPet) {
        isMyPet = myPet;
    }

    public void setRightIcon(ImageBean rightIcon) {
        this.rightIcon = rightIcon;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }
}
