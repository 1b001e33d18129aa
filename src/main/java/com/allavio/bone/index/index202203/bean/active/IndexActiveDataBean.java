/*
 * Holds the shared base_data of an activity: title, time, picture, state with its image, join
 * count, target and award images. Two parse overloads fill the same fields from fastjson or
 * org.json, and BaseActiveBean owns one instance and calls the matching overload. isRun derives a
 * running flag from the state string, and toString gives a readable dump for debugging.
 */
package com.allavio.bone.index.index202203.bean.active;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.List;

public class IndexActiveDataBean {
    private String activityTitle, activityTime, activityPic, state, joinNum;
    private ImageBean stateImg;
    private EpetTargetBean activityTarget;
    private List<ImageBean> awardList;

    /**
     * Shows the state image only by its URL and leaves out the activity target and the award list.
     */
    @Override
    public String toString() {
        return "IndexActiveDataBean{" +
                "activityTitle='" + activityTitle + '\'' +
                ", activityTime='" + activityTime + '\'' +
                ", activityPic='" + activityPic + '\'' +
                ", stateImg=" + (stateImg == null ? null : stateImg.getUrl())+
                ", state='" + state + '\'' +
                ", joinNum='" + joinNum + '\'' +
                '}';
    }

    public void parse(JSONObject jsonObject) {
        // A null object keeps every existing value, including awardList.
        if (jsonObject == null) {
            return;
        }
        setActivityTitle(jsonObject.getString("activity_title"));
        setActivityPic(jsonObject.getString("activity_pic"));
        setState(jsonObject.getString("state"));
        // A new ImageBean and EpetTargetBean are constructed even when state_img or
        // activity_target is absent; the result for null input depends on parserJson4 and the
        // EpetTargetBean constructor.
        setStateImg(new ImageBean().parserJson4(jsonObject.getJSONObject("state_img")));
        setJoinNum(jsonObject.getString("join_num"));
        setActivityTarget(new EpetTargetBean(jsonObject.getJSONObject("activity_target")));
        setActivityTime(jsonObject.getString("activity_time"));
        // awardList is assigned directly rather than through setAwardList. It replaces any earlier
        // list with whatever parseImageBeans returns for the array, which may itself be missing.
        awardList = JSONHelper.parseImageBeans(jsonObject.getJSONArray("award_list"));
    }

    /**
     * Mirrors the fastjson overload key by key, but because of optString, the string getters
     * return an empty string rather than null for absent keys.
     */
    public void parse(org.json.JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        setActivityTitle(jsonObject.optString("activity_title"));
        setActivityPic(jsonObject.optString("activity_pic"));
        setState(jsonObject.optString("state"));
        setStateImg(new ImageBean().parserJson4(jsonObject.optJSONObject("state_img")));
        setJoinNum(jsonObject.optString("join_num"));
        setActivityTarget(new EpetTargetBean(jsonObject.optJSONObject("activity_target")));
        setActivityTime(jsonObject.optString("activity_time"));
        awardList = JSONHelper.parseImageBeans(jsonObject.optJSONArray("award_list"));
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setActivityPic(String activityPic) {
        this.activityPic = activityPic;
    }

    public void setStateImg(ImageBean stateImg) {
        this.stateImg = stateImg;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
    }

    public void setActivityTarget(EpetTargetBean activityTarget) {
        this.activityTarget = activityTarget;
    }

    public void setAwardList(List<ImageBean> awardList) {
        this.awardList = awardList;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getActivityPic() {
        return activityPic;
    }

    public String getState() {
        return state;
    }

    /**
     * True only when state equals "running" exactly; null, an empty string or a different case all
     * give false. For example, state "Running" returns false.
     */
    public boolean isRun(){
        return "running".equals(state);
    }

    public ImageBean getStateImg() {
        return stateImg;
    }

    public String getJoinNum() {
        return joinNum;
    }

    public EpetTargetBean getActivityTarget() {
        return activityTarget;
    }

    public List<ImageBean> getAwardList() {
        return awardList;
    }

    public String getActivityTime() {
        return activityTime;
    }
}
