/*
 * Holds one round of a PK plan, filled from a JSON object by parse: date, score, round tip, both
 * players and the avatar images. The player objects and avatar list are final and reused, so
 * parsing again overwrites them in place rather than creating new ones.
 */
package com.allavio.mall.content.pk.detail.bean.plan;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;

public class PKDPlanItemBean{
    private final PKDPlanItemPlayer playerA = new PKDPlanItemPlayer();
    private final PKDPlanItemPlayer playerB = new PKDPlanItemPlayer();
    private String date;
    private String score;
    private String roundTip;
    private final List<ImageBean> avatarList = new ArrayList<>();

    public void parse(JSONObject object){
        // A null object leaves every field as it was.
        if (null == object){
            return;
        }
        setDate(object.getString("date"));
        setScore(object.getString("score"));
        setRoundTip(object.getString("round_tip"));
        playerA.parse(object.getJSONObject("player_a"));
        playerB.parse(object.getJSONObject("player_b"));
        // Cleared first so a second parse replaces the avatars instead of appending to them.
        avatarList.clear();
        avatarList.addAll(JSONHelper.parseImageBeans(object.getJSONArray("avatar_list")));
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setRoundTip(String roundTip) {
        this.roundTip = roundTip;
    }

    public String getDate() {
        return date;
    }

    public String getScore() {
        return score;
    }

    public String getRoundTip() {
        return roundTip;
    }

    public List<ImageBean> getAvatarList() {
        return avatarList;
    }

    public PKDPlanItemPlayer getPlayerA() {
        return playerA;
    }

    public PKDPlanItemPlayer getPlayerB() {
        return playerB;
    }

    /**
     * True when neither player reports a win.
     */
    public boolean isRun(){
        return !playerA.isWin() && !playerB.isWin();
    }
}
