/*
 * Holds one head item of a square list read from JSON: a pet's pid, name and avatar, a state
 * string, a remaining time, and two navigation targets, one for a button and one for the item
 * itself. parse sets each scalar field from its key and hands the two nested objects to the
 * targets' own parse methods.
 */
package com.allavio.pet.life.cp.bean.square;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CPSquareHeadItemBean extends BaseBean {
    private long leftTime;
    private String pid;
    private String avatar;
    private String petName;
    /**
     * Both targets start as empty objects so parse can fill them in place; the setters replace
     * them outright.
     */
    private EpetTargetBean buttonTarget = new EpetTargetBean();
    private EpetTargetBean target = new EpetTargetBean();
    private String state;

    public void parse(JSONObject jsonObject) {
        // Null input returns early and leaves every field as it was.
        if (jsonObject == null) {
            return;
        }
        setLeftTime(jsonObject.getLong("left_time"));
        setPetName(jsonObject.getString("pet_name"));
        buttonTarget.parse(jsonObject.getJSONObject("button_target"));
        setPid(jsonObject.getString("pid"));
        setAvatar(jsonObject.getString("avatar"));
        setState(jsonObject.getString("state"));
        target.parse(jsonObject.getJSONObject("target"));
    }

    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public String getPetName() {
        return petName;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public EpetTargetBean getButtonTarget() {
        return buttonTarget;
    }

    public void setButtonTarget(EpetTargetBean buttonTarget) {
        this.buttonTarget = buttonTarget;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }
}
