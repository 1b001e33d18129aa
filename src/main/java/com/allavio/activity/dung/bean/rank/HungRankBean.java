/*
 * Top-level data for the fermentation speed-up ranking. parse builds the activity info and the
 * current member from their sub-objects, then turns each rank_list entry into a HungRankTabBean
 * for the tab layout. The list is typed as BaseTabItemBean, so reaching param needs a cast back to
 * HungRankTabBean.
 */
package com.allavio.activity.dung.bean.rank;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.mall.common.android.bean.ImageBean;

import java.util.ArrayList;

/**
 * 发酵加速排行榜的数据
 */
public class HungRankBean {
    private HungRankActivityInfoBean activityInfo;
    private HungRankCurrentMemberBean currentMember;
    private ArrayList<BaseTabItemBean> rankList;

    public HungRankBean(){}

    public HungRankBean(JSONObject jsonObject){
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject){
        // Neither child parser checks its argument for null, so activity_info and current_member
        // must be present. The jsonObject passed in must not be null either.
        this.activityInfo = new HungRankActivityInfoBean(jsonObject.getJSONObject("activity_info"));
        this.currentMember = new HungRankCurrentMemberBean(jsonObject.getJSONObject("current_member"));
        JSONArray array = jsonObject.getJSONArray("rank_list");
        // When rank_list is absent or empty the list is not replaced, so getRankList returns null
        // on a fresh instance.
        if(array != null && array.size() > 0){
            int size = array.size();
            ArrayList<BaseTabItemBean> rankList = new ArrayList<>();
            for (int i = 0; i < size; i ++){
                JSONObject temp = array.getJSONObject(i);
                HungRankTabBean baseTabItemBean = new HungRankTabBean();
                baseTabItemBean.setText(temp.getString("title"));
                // Only the URL string of each icon is kept. rank_icon_on supplies the selected
                // image and rank_icon_off the normal one, and each is parsed into its own
                // ImageBean.
                ImageBean imageBean = new ImageBean();
                imageBean.parserJson4(temp.getJSONObject("rank_icon_on"));
                baseTabItemBean.setImgUrlSeleted(imageBean.getUrl());
                imageBean = new ImageBean();
                imageBean.parserJson4(temp.getJSONObject("rank_icon_off"));
                baseTabItemBean.setImgUrlNormal(imageBean.getUrl());
                baseTabItemBean.setParam(temp.getJSONObject("param"));
                rankList.add(baseTabItemBean);
            }
            setRankList(rankList);
        }
    }

    public void setActivityInfo(HungRankActivityInfoBean activityInfo) {
        this.activityInfo = activityInfo;
    }

    public void setCurrentMember(HungRankCurrentMemberBean currentMember) {
        this.currentMember = currentMember;
    }

    public void setRankList(ArrayList<BaseTabItemBean> rankList) {
        this.rankList = rankList;
    }

    public HungRankActivityInfoBean getActivityInfo() {
        return activityInfo;
    }

    public HungRankCurrentMemberBean getCurrentMember() {
        return currentMember;
    }

    public ArrayList<BaseTabItemBean> getRankList() {
        return rankList;
    }
}
