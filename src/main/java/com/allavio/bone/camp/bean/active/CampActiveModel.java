/*
 * Builds the camp activity screen from one JSON object: camp summary, date bar, bottom button,
 * help target, reward list and ranking list. The constructor creates the summary, button and both
 * lists up front. parse fills those in place and creates the date bar and help target anew.
 */
package com.allavio.bone.camp.bean.active;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 阵营活跃度UI数据
 *
 */
public class CampActiveModel {
    //阵营数据
    private CampActiveData campData;
    //时间栏
    private CampActiveDateBean dateBar;
    //底部按钮
    private ButtonBean bottomButton;
    //帮助中心
    private EpetTargetBean helpTarget;
    //活跃奖励列表
    private final List<CampActiveRewardBean> rewardList;
    //活跃度排行榜
    private final List<CampRankBean> rankList;

    public CampActiveModel() {
        this.campData = new CampActiveData();
        this.bottomButton = new ButtonBean();
        this.rewardList = new ArrayList<>();
        this.rankList = new ArrayList<>();
    }

    public void parse(JSONObject jsonObject) {
        // Nothing changes when JSONHelper.isEmpty reports the object as empty, so dateBar and
        // helpTarget can still be null afterwards.
        if (JSONHelper.isEmpty(jsonObject)) return;
        this.campData.parse(jsonObject.getJSONObject("camp_data"));
        // The date bar is read as its string form and decoded through fastjson's bean mapping, not
        // through a hand-written parse method.
        this.dateBar = JSON.parseObject(jsonObject.getString("date_bar"), CampActiveDateBean.class);
        this.bottomButton.parse(jsonObject.getJSONObject("bottom_button"));
        this.helpTarget = new EpetTargetBean(jsonObject.getJSONObject("help_target"));
        // Entries are decoded into the final lists owned by this model, as CampActiveRewardBean
        // and CampRankBean. The getters hand out these same lists.
        JSONHelper.parseArray(rewardList, true, jsonObject.getJSONArray("reward_list"), CampActiveRewardBean.class);
        JSONHelper.parseArray(rankList, true, jsonObject.getJSONArray("rank_list"), CampRankBean.class);
    }

    public CampActiveData getCampData() {
        return campData;
    }

    public CampActiveDateBean getDateBar() {
        return dateBar;
    }

    public ButtonBean getBottomButton() {
        return bottomButton;
    }

    public List<CampActiveRewardBean> getRewardList() {
        return rewardList;
    }

    public EpetTargetBean getHelpTarget() {
        return helpTarget;
    }

    public List<CampRankBean> getRankList() {
        return rankList;
    }
}
