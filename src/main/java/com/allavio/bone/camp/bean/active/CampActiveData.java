/*
 * Holds a player's camp summary from one JSON object: personal active score, camp name, rank
 * number, camp avatar, a right-side icon and a help target for the active score. Every field stays
 * null until parse runs with a non-null object. After that, each call builds new image and target
 * objects rather than editing the old ones.
 */
package com.allavio.bone.camp.bean.active;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CampActiveData {
    //个人活跃度
    private String activeScore;
    //阵营名字
    private String campName;
    //排行序号
    private String rankNumber;
    //阵营头像
    private ImageBean campAvatar;
    //右侧icon
    private ImageBean rightImg;
    //个人活跃度帮助目标地址
    private EpetTargetBean activeHelpTarget;

    /**
     * active_score and rank_number are kept as the server's text and are not converted to numbers.
     * The avatar and icon take parserJson4's return value on a fresh ImageBean, so the setters
     * receive whatever that call returns.
     */
    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) return;
        setActiveScore(jsonObject.getString("active_score"));
        setCampName(jsonObject.getString("camp_name"));
        setRankNumber(jsonObject.getString("rank_number"));
        setCampAvatar(new ImageBean().parserJson4(jsonObject.getJSONObject("camp_avatar")));
        setRightImg(new ImageBean().parserJson4(jsonObject.getJSONObject("right_img")));
        this.activeHelpTarget = new EpetTargetBean(jsonObject.getJSONObject("active_help_target"));
    }

    public void setActiveScore(String activeScore) {
        this.activeScore = activeScore;
    }

    public void setCampName(String campName) {
        this.campName = campName;
    }

    public void setRankNumber(String rankNumber) {
        this.rankNumber = rankNumber;
    }

    public void setCampAvatar(ImageBean campAvatar) {
        this.campAvatar = campAvatar;
    }

    public void setActiveHelpTarget(EpetTargetBean activeHelpTarget) {
        this.activeHelpTarget = activeHelpTarget;
    }

    public void setRightImg(ImageBean rightImg) {
        this.rightImg = rightImg;
    }

    public String getActiveScore() {
        return activeScore;
    }

    public String getCampName() {
        return campName;
    }

    public String getRankNumber() {
        return rankNumber;
    }

    public ImageBean getCampAvatar() {
        return campAvatar;
    }

    public EpetTargetBean getActiveHelpTarget() {
        return activeHelpTarget;
    }

    public ImageBean getRightImg() {
        return rightImg;
    }
}
