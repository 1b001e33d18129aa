/*
 * Holds the outcome of one boss challenge: result id, win flag, attack id, gold bone value as
 * text, an upgrade target, reward props and triggered skills. parse copies the scalar fields and
 * fills the two final lists through JSONHelper.parseArray from outputs and trigger_skills. The
 * lists are therefore the same objects before and after parsing.
 */
package com.allavio.bone.index.island.bean.challenge;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName:ChallengeResultBean(boss挑战的结果信息)
 */
public class ChallengeResultBean {
    // Variables ----------------------------------------------------------------------------------------
    private String id;
    private boolean win;
    private String attackId;
    private String goldBone;
    /**
     * Final lists handed out directly by the getters; parse refills these same instances rather
     * than replacing them.
     */
    private final List<TriggerSkillBean> skillBeans = new ArrayList<>();
    private final List<RewardPropBean> propBeans = new ArrayList<>();
    private EpetTargetBean upgradeTarget;

    // Public Methods -----------------------------------------------------------------------------------
    public void parse(JSONObject data){
        if (data == null){
            return;
        }
        this.setId(data.getString("id"));
        this.setWin(data.getBooleanValue("win"));
        this.setAttackId(data.getString("attack_id"));
        this.setGoldBone(data.getString("gold_bone"));
        // A target is built even when upgrade_target is absent, so the field is non-null after any
        // parse with data.
        this.setUpgradeTarget(new EpetTargetBean(data.getJSONObject("upgrade_target")));

        // Rewards come from the outputs key, not from a key named after props.
        JSONHelper.parseArray(this.propBeans, true, data.getJSONArray("outputs"), RewardPropBean.class);
        JSONHelper.parseArray(this.skillBeans, true, data.getJSONArray("trigger_skills"), TriggerSkillBean.class);
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setWin(boolean win) {
        this.win = win;
    }

    public void setAttackId(String attackId) {
        this.attackId = attackId;
    }

    public void setGoldBone(String goldBone) {
        this.goldBone = goldBone;
    }

    public void setUpgradeTarget(EpetTargetBean upgradeTarget) {
        this.upgradeTarget = upgradeTarget;
    }

    public String getId() {
        return id;
    }

    public boolean isWin() {
        return win;
    }

    public String getAttackId() {
        return attackId;
    }

    public String getGoldBone() {
        return goldBone;
    }

    public List<TriggerSkillBean> getSkillBeans() {
        return skillBeans;
    }

    public List<RewardPropBean> getPropBeans() {
        return propBeans;
    }

    public EpetTargetBean getUpgradeTarget() {
        return upgradeTarget;
    }
}
