/*
 * Holds the CP home state for one pet and keeps a status bean that matches the current state
 * string. Callers should call setSelf before parse, because parse and every state change call
 * CPHomeStatusFactory.createData(isSelf, state). A state can be set for a while with setStatusTemp
 * and undone with recoveryOriginalStatus, which restores the value captured in parse.
 */
package com.allavio.pet.life.cp_home.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.pet.life.cp_home.CPHomeStatusFactory;
import com.allavio.pet.life.cp_home.bean.template.ICPStatusBean;

public class CPHomeBean extends BaseBean {
    public String matchDegree;
    public String state;
    private String originalState;

    public String masterUid;
    public String masterPid;
    public String masterAvatar;

    public String masterBgPic;

    public String level;

    public String masterPetName;
    public EpetTargetBean targetBean;
    public EpetTargetBean cpIntroduceTarget;
    public String avatar;
    private boolean redDot = false;
    public String petName;
    public ICPStatusBean statusBean;
    public boolean isSelf;

    /**
     * Treats two beans as the same when both master uid and pid match. This instance's masterUid
     * and masterPid must be set first, or equals is called on null.
     */
    public boolean equal(CPHomeBean victim){
        return masterUid.equals(victim.masterUid) && masterPid.equals(victim.masterPid);
    }

    public void parse(JSONObject object){
        if(null == object){
            return;
        }

        setPetName(object.getString("pet_name"));
        setAvatar(object.getString("avatar"));
        setState(object.getString("state"));
        setLevel(object.getString("level"));
        setMatchDegree(object.getString("match_degree"));

        // Stored apart from state so that recoveryOriginalStatus can undo a setStatusTemp.
        originalState = object.getString("state");
        redDot = object.getBooleanValue("red_dot");
        targetBean = new EpetTargetBean(object.getJSONObject("target"));
        cpIntroduceTarget = new EpetTargetBean(object.getJSONObject("cp_introduce_target"));
        // isSelf is read here, so a later setSelf does not change the bean until the state is set
        // again.
        statusBean = CPHomeStatusFactory.createData(isSelf, state);
    }

    /**
     * Rebuilds statusBean for the new state. originalState is left as it was, so the change can be
     * undone.
     */
    public void setStatusTemp(String status){
        state = status;
        statusBean = CPHomeStatusFactory.createData(isSelf, state);
    }
    public void recoveryOriginalStatus(){
        // state must be non-null here. The status bean is rebuilt only when the state actually
        // differs.
        if(!state.equals(originalState)){
            state = originalState;
            statusBean = CPHomeStatusFactory.createData(isSelf, state);
        }
    }

    /**
     * Passes the current state and data to whatever status bean is current. Call it after any
     * state change, because a rebuilt bean starts empty.
     */
    public void parseStatusData(JSONObject data){
        if(null != data && null != statusBean){
            statusBean.parse(state, data);
        }
    }

    public void setSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public void setMasterUid(String masterUid) {
        this.masterUid = masterUid;
    }

    public void setMasterPid(String masterPid) {
        this.masterPid = masterPid;
    }

    public void setMasterPetName(String masterPetName) {
        this.masterPetName = masterPetName;
    }

    public void setMasterAvatar(String masterAvatar) {
        this.masterAvatar = masterAvatar;
    }

    public void setMasterBgPic(String masterBgPic) {
        this.masterBgPic = masterBgPic;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMatchDegree(String matchDegree) {
        this.matchDegree = matchDegree;
    }

    public void globalSecondChanged() {
    }

    public void readDot(){
        redDot = false;
    }

    public boolean isRedDot(){
        return redDot;
    }

    /**
     * statusBean is null only before the first parse or setStatusTemp, since createData never
     * returns null.
     */
    public String getStatusName(){
        return null == statusBean ? "" : statusBean.getStatusName();
    }

    /**
     * For example, level "3" gives "v3 " with a trailing space, while null, "", "null" and "0" all
     * give "".
     */
    public String getLevelName(){
        if(null == level || "".equals(level) || "null".equals(level) || "0".equals(level)){
            return "";
        }
        return String.format("v%s ", level);
    }
}
