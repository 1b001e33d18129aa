/*
 * Top-level model for the system recommendation response. The JSON constructor reads the flags,
 * dialog type, match score and its text, passes the buttons array to JSONHelper, and hands
 * match_obj, member, cp_pet and pet each to its own bean constructor. Those nested constructors
 * return early on null or empty input but are always called, so the four nested fields are
 * non-null after a non-empty parse, even if their own fields are empty. The no-argument
 * constructor leaves everything false or null for callers to fill through setters.
 */
package com.allavio.pet.life.cp.bean.match.systemrecommend;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.List;

/**
 * 系统推荐页bean
 */
public class CPSystemRecommendBean {
    private boolean cpMatched;

    private boolean openRecommend;

    private String dialogType;

    private boolean contentCenter;

    private String matchScore;

    private String matchScoreText;

    // 双方的匹配信息
    private CPSystemRecommendMatchObjBean matchObj;

    private List<ButtonBean> buttons;

    private CPSystemRecommendMemberBean member;

    // cp宠物的信息
    private CPSystemRecommendCPPetBean cpPet;

    private CPSystemRecommendPetBean pet;

    /**
     * Leaves every field at its default for callers that assemble the bean through setters.
     */
    public CPSystemRecommendBean() {
    }

    public CPSystemRecommendBean(JSONObject tmpJson) {
        // A null or empty object returns before any setter runs, giving the same state as the
        // no-argument constructor: booleans false, everything else null.
        if (null == tmpJson || tmpJson.isEmpty()) {
            return;
        }
        // Missing boolean keys read as false through getBooleanValue, and missing string keys read
        // as null.
        setCpMatched(tmpJson.getBooleanValue("cp_matched"));
        setOpenRecommend(tmpJson.getBooleanValue("open_recommend"));
        setDialogType(tmpJson.getString("dialog_type"));
        setContentCenter(tmpJson.getBooleanValue("content_center"));
        setMatchScore(tmpJson.getString("match_score"));
        setMatchScoreText(tmpJson.getString("match_score_text"));
        // Each nested bean is created even when its key is absent. Its constructor then receives
        // null and returns early, so getMatchObj, getMember, getCpPet and getPet never return null
        // once this constructor passes the empty check.
        setMatchObj(new CPSystemRecommendMatchObjBean(tmpJson.getJSONObject("match_obj")));
        // The button list is stored exactly as JSONHelper.parseButtonBeans returns it, with no
        // null check here; an absent key passes it null.
        setButtons(JSONHelper.parseButtonBeans(tmpJson.getJSONArray("buttons")));
        setMember(new CPSystemRecommendMemberBean(tmpJson.getJSONObject("member")));
        setCpPet(new CPSystemRecommendCPPetBean(tmpJson.getJSONObject("cp_pet")));
        setPet(new CPSystemRecommendPetBean(tmpJson.getJSONObject("pet")));
    }

    public void setMatchObj(CPSystemRecommendMatchObjBean matchObj) {
        this.matchObj = matchObj;
    }

    public void setButtons(List<ButtonBean> buttons) {
        this.buttons = buttons;
    }

    public void setCpMatched(boolean cpMatched) {
        this.cpMatched = cpMatched;
    }

    public void setMember(CPSystemRecommendMemberBean member) {
        this.member = member;
    }

    public void setOpenRecommend(boolean openRecommend) {
        this.openRecommend = openRecommend;
    }

    public void setDialogType(String dialogType) {
        this.dialogType = dialogType;
    }

    public void setCpPet(CPSystemRecommendCPPetBean cpPet) {
        this.cpPet = cpPet;
    }

    public void setContentCenter(boolean contentCenter) {
        this.contentCenter = contentCenter;
    }

    public void setPet(CPSystemRecommendPetBean pet) {
        this.pet = pet;
    }

    public CPSystemRecommendMatchObjBean getMatchObj() {
        return matchObj;
    }

    public List<ButtonBean> getButtons() {
        return buttons;
    }

    public boolean isCpMatched() {
        return cpMatched;
    }

    public CPSystemRecommendMemberBean getMember() {
        return member;
    }

    public boolean isOpenRecommend() {
        return openRecommend;
    }

    public String getDialogType() {
        return dialogType;
    }

    public CPSystemRecommendCPPetBean getCpPet() {
        return cpPet;
    }

    public boolean isContentCenter() {
        return contentCenter;
    }

    public CPSystemRecommendPetBean getPet() {
        return pet;
    }

    public String getMatchScore() {
        return matchScore;
    }

    public void setMatchScore(String matchScore) {
        this.matchScore = matchScore;
    }

    public String getMatchScoreText() {
        return matchScoreText;
    }

    public void setMatchScoreText(String matchScoreText) {
        this.matchScoreText = matchScoreText;
    }
}
