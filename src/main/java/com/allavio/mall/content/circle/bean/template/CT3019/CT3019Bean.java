/*
 * Parses a circle template payload into a title, a people-count text, two players, a reward text
 * and a list of reward images. parse lets the base template read the top-level object first. It
 * then takes the nested "data" object and hands each named child to that bean's own parse method,
 * which leaves the bean unchanged when the child is missing.
 */
package com.allavio.mall.content.circle.bean.template.CT3019;

import com.allavio.mall.content.circle.bean.template.CT1001.BaseCircleTemplate1001;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 竞赛
 */
public class CT3019Bean extends BaseCircleTemplate1001 {
    private final CT3019PlayerBean playerLeftBean = new CT3019PlayerBean();
    private final CT3019PlayerBean playerRightBean = new CT3019PlayerBean();

    public final CT3019TitleBean titleBean = new CT3019TitleBean();
    public final CT3019TextBean peopleNum = new CT3019TextBean();
    public final CT3019TextBean reward = new CT3019TextBean();
    /**
     * Filled only by parse, which appends and never clears, so a second parse call adds to the
     * earlier entries.
     */
    public final ArrayList<CT3019RewardBean> rewardList = new ArrayList<>();

    @Override
    public void parse(JSONObject data) {
        super.parse(data);
        JSONObject dataJson = data.optJSONObject("data");
        if (dataJson == null) {
            return;
        }
        titleBean.parse(dataJson.optJSONObject("title_data"));
        peopleNum.parse(dataJson.optJSONObject("people_num"));
        playerLeftBean.parse(dataJson.optJSONObject("player_left"));
        playerRightBean.parse(dataJson.optJSONObject("player_right"));
        reward.parse(dataJson.optJSONObject("reward"));

        JSONArray rewardList = dataJson.optJSONArray("reward_list");
        // Entries are built in a temporary list and appended with one addAll call; an absent or
        // empty array leaves the list as it was.
        if (rewardList != null && rewardList.length() > 0) {
            ArrayList<CT3019RewardBean> tempList = new ArrayList<>();
            int size = rewardList.length();
            for (int i = 0; i < size; i++) {
                tempList.add(new CT3019RewardBean(rewardList.optJSONObject(i)));
            }
            this.rewardList.addAll(tempList);
        }
    }

    public CT3019PlayerBean getPlayerLeftBean() {
        return playerLeftBean;
    }

    public CT3019PlayerBean getPlayerRightBean() {
        return playerRightBean;
    }
}
