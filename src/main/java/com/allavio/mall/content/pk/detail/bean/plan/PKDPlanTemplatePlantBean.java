/*
 * Holds one PK round, built with BaseBean value 1 and used as a list row by PKDMySupportFragment.
 * parse copies the round identifiers, date, score and tip strings, fills the two final player
 * beans from player_a and player_b, and refills the avatar list. isRun reads the two players' win
 * flags, so it only reflects the data once parse has run.
 */
package com.allavio.mall.content.pk.detail.bean.plan;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     Description: 参与 PK 的计划
 *     {
 *        "uid":"1234",
 *        "round_id":"123456",
 *        "group_id":"34678",
 *        "date":"6/15 18:00-6/19 12:00",
 *        "score":"3888分",
 *        "round_tip": "编号:2-1/5",
 *        "player_a":{...},
 *        "player_b":{...},
 *        "avatar_list":[
 *            {"url":"用户A头像","target":"","width":0, "height":0},
 *            {"url":"用户B头像","target":"","width":0, "height":0}
 *        ]
 *     }
 * </pre>
 */
public class PKDPlanTemplatePlantBean extends BaseBean {
    private String uid;
    private String date;
    private String roundId;
    private String groupId;
    private String score;
    private String roundTip;
    private final PKDPlanItemPlayer playerA = new PKDPlanItemPlayer();
    private final PKDPlanItemPlayer playerB = new PKDPlanItemPlayer();
    /**
     * Final and handed out as is by getAvatarList, so callers hold the same list that parse
     * refills.
     */
    private final List<ImageBean> avatarList = new ArrayList<>();

    public PKDPlanTemplatePlantBean() {
        super(1);
    }

    public void parse(JSONObject item){
        // A null object leaves identifiers, players and avatar list unchanged.
        if(item == null){
            return;
        }
        setUid(item.getString("uid"));
        setRoundId(item.getString("round_id"));
        setGroupId(item.getString("group_id"));
        setDate(item.getString("date"));
        setScore(item.getString("score"));
        setRoundTip(item.getString("round_tip"));
        playerA.parse(item.getJSONObject("player_a"));
        playerB.parse(item.getJSONObject("player_b"));
        // Clearing first stops a second parse from appending to the avatars of the first.
        avatarList.clear();
        avatarList.addAll(JSONHelper.parseImageBeans(item.getJSONArray("avatar_list")));
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setRoundId(String roundId) {
        this.roundId = roundId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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

    public String getUid() {
        return uid;
    }

    public String getDate() {
        return date;
    }

    public String getRoundId() {
        return roundId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getScore() {
        return score;
    }

    public String getRoundTip() {
        return roundTip;
    }

    /**
     * Returns the live list, not a copy; a caller's changes stay in this bean until the next parse
     * clears it.
     */
    public List<ImageBean> getAvatarList() {
        return avatarList;
    }

    public PKDPlanItemPlayer getPlayerA() {
        return playerA;
    }

    public PKDPlanItemPlayer getPlayerB() {
        return playerB;
    }

    /**双方都未胜出时视为进行中*/
    public boolean isRun(){
        // The round counts as running when neither side has won: is_win false on both gives true,
        // while is_win true on either player gives false.
        return !(playerA.isWin() || playerB.isWin());
    }
}
