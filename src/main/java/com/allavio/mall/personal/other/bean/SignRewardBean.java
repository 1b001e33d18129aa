/*
 * Aggregates the sign reward page: a title, a list of experience log rows, a list of achievements
 * and the reward data block. parse walks the two arrays and builds an ExperienceLogBean or an
 * AchievementBean for each element. LoginCalendarPresenter.signRewardList then passes the finished
 * bean, together with the pagination, to the view.
 */
package com.allavio.mall.personal.other.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class SignRewardBean {
    public SignRewardBean() {}
    public SignRewardBean(JSONObject jsonObject) {
        parse(jsonObject);
    }
    private ArrayList<ExperienceLogBean> lists;
    private ArrayList<AchievementBean> achievement;
    private String title;

    /**
     * A null object returns at once, which leaves rewardData null as well.
     */
    public void parse(JSONObject jsonObject){
        if(null== jsonObject){
            return;
        }
        setTitle(jsonObject.getString("title"));
        JSONArray logListArray = jsonObject.getJSONArray("lists");
        // When lists is missing or empty the setter is never called. getLists then stays null, or
        // keeps a list from an earlier parse, rather than becoming an empty list. The achievement
        // array follows the same rule.
        if(null!=logListArray && logListArray.size()>0) {
            int count = logListArray.size();
            ArrayList<ExperienceLogBean> tempList = new ArrayList<>();
            for (int index = 0; index < count; index++) {
                tempList.add(new ExperienceLogBean(logListArray.getJSONObject(index)));
            }
            setLists(tempList);
        }
        JSONArray achieveArray = jsonObject.getJSONArray("achievement");
        if(null!=achieveArray && achieveArray.size()>0) {
            int count = achieveArray.size();
            ArrayList<AchievementBean> tempList = new ArrayList<>();
            for (int index = 0; index < count; index++) {
                tempList.add(new AchievementBean(achieveArray.getJSONObject(index)));
            }
            setAchievement(tempList);
        }

        JSONObject rewardObject = jsonObject.getJSONObject("reward_data");
        // After a non-null parse, rewardData is never null: a missing reward_data yields an empty
        // RewardDataBean whose getters return null.
        setRewardData(null == rewardObject ? new RewardDataBean() : new RewardDataBean(rewardObject));
    }

    public ArrayList<ExperienceLogBean> getLists() {
        return lists;
    }

    public void setLists(ArrayList<ExperienceLogBean> lists) {
        this.lists = lists;
    }

    public ArrayList<AchievementBean> getAchievement() {
        return achievement;
    }

    public void setAchievement(ArrayList<AchievementBean> achievement) {
        this.achievement = achievement;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private RewardDataBean rewardData;

    public RewardDataBean getRewardData() {
        return rewardData;
    }

    public void setRewardData(RewardDataBean rewardData) {
        this.rewardData = rewardData;
    }
}
