/*
 * Holds the header for the reward record list: a rank text and the target to open from it, parsed
 * from the same data object as the list rows; RewardRecordPresenter builds one only for the first
 * page.
 */
package com.allavio.mall.content.reward.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class RewardListTopBean {
    //      "rank": "第288名"
    private String rank;
    //      "reward_rank_target": {} //跳转的target
    private EpetTargetBean rankTarget;

    public RewardListTopBean() {
    }
    public RewardListTopBean(JSONObject data) {
        parse(data);
    }
    public void parse(JSONObject data){
        if(data == null){
            return;
        }
        setRank(data.getString("rank"));
        // A fresh EpetTargetBean is parsed and stored whenever data is non-null, whatever
        // reward_rank_target holds.
        EpetTargetBean target = new EpetTargetBean();
        target.parse(data.getJSONObject("reward_rank_target"));
        setRankTarget(target);
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public EpetTargetBean getRankTarget() {
        return rankTarget;
    }

    public void setRankTarget(EpetTargetBean rankTarget) {
        this.rankTarget = rankTarget;
    }
}
