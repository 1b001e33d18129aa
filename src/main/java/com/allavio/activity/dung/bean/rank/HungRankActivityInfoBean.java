/*
 * Reads the activity header of a ranking screen from one fastjson object: picture, count, total
 * manure, a list of reward beans and a jump target. The one-argument constructor delegates to
 * parse. The no-arg constructor leaves every field null until the setters are called.
 */
package com.allavio.activity.dung.bean.rank;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;

/**
 * 榜单中的活动信息
 */
public class HungRankActivityInfoBean {
    private String pic;
    private String num;
    private String totalManure;
    private ArrayList<HungRankRewardBean> rewardList; //排名奖励
    private EpetTargetBean target;

    public HungRankActivityInfoBean(){}

    public HungRankActivityInfoBean(JSONObject jsonObject){
        parse(jsonObject);
    }

    /**
     * There is no null guard here, so the caller must pass a non-null object; otherwise a
     * NullPointerException is thrown at the first getString.
     */
    public void parse(JSONObject jsonObject){
        setNum(jsonObject.getString("num"));
        setPic(jsonObject.getString("pic"));
        setTotalManure(jsonObject.getString("total_manure"));
        JSONArray array = jsonObject.getJSONArray("reward_list");
        // A missing or empty reward_list skips the setter, so rewardList keeps its previous value,
        // which is null on a fresh instance. Otherwise each element becomes one
        // HungRankRewardBean, in array order.
        if(array != null && array.size() > 0){
            int size = array.size();
            ArrayList<HungRankRewardBean> rewardList = new ArrayList<>();
            for (int i = 0; i < size; i ++){
                rewardList.add(new HungRankRewardBean(array.getJSONObject(i)));
            }
            setRewardList(rewardList);
        }
        setTarget(new EpetTargetBean(jsonObject.getJSONObject("target")));
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTotalManure() {
        return totalManure;
    }

    public void setTotalManure(String totalManure) {
        this.totalManure = totalManure;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setRewardList(ArrayList<HungRankRewardBean> rewardList) {
        this.rewardList = rewardList;
    }

    public ArrayList<HungRankRewardBean> getRewardList() {
        return rewardList;
    }
}
