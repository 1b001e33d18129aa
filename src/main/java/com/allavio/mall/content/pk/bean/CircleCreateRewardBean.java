/*
 * Holds the reward section of the PK creation form: options for the number of people, options for
 * the reward per person, a tip, and the total bone number. parse turns each option into a
 * ValueLabelBean and takes the upload value from the option marked selected. isPost requires both
 * upload values, then checks that people times reward does not exceed the total. CircleCreateBean
 * exposes the two upload values through peopleNum and rewardNum.
 */
package com.allavio.mall.content.pk.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.ValueLabelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建圈子PK奖励bean
 */
public class CircleCreateRewardBean extends BaseBean {

    private ImageBean alertTip;

    private List<ValueLabelBean> peopleNumOptions;

    private List<ValueLabelBean> rewardNumOptions;

    private String rewardTip;
    private String totalBoneNum;

    /**
     * 上传的参与人数
     */
    private String peopleNumParamValue;
    /**
     * 上传的每人奖励
     */
    private String rewardNumParamValue;

    public CircleCreateRewardBean() {
        this.alertTip = new ImageBean();
        // The lists are created here, and parse appends to them without clearing, so a second
        // parse call adds every option again.
        peopleNumOptions = new ArrayList<>();
        rewardNumOptions = new ArrayList<>();
    }

    public void parse(JSONObject jsonObject) {
        if (jsonObject != null) {
            alertTip.parserJson4(jsonObject.getJSONObject("alert_tip"));
            setRewardTip(jsonObject.getString("reward_tip"));
            setTotalBoneNum(jsonObject.getString("total_bone_num"));
            //参与人数
            JSONArray peopleNumOptionsArray = jsonObject.getJSONArray("people_num_options");
            if (peopleNumOptionsArray != null && peopleNumOptionsArray.size() > 0) {
                for (int index = 0; index < peopleNumOptionsArray.size(); index++) {
                    JSONObject option = peopleNumOptionsArray.getJSONObject(index);
                    // An option counts as selected only when "selected" is 1; fastjson's
                    // getIntValue gives 0 for a missing key, so such options are unselected.
                    ValueLabelBean labelBean = new ValueLabelBean(option.getString("label"), option.getString("value"), "", 1 == option.getIntValue("selected"));
                    if (labelBean.isCheck()) {
                        // If several options are selected, the last one sets the upload value.
                        setPeopleNumParamValue(labelBean.getValue());
                    }
                    peopleNumOptions.add(labelBean);
                }
            }
            //每人奖励
            JSONArray rewardNumOptionsArray = jsonObject.getJSONArray("reward_num_options");
            if (rewardNumOptionsArray != null && rewardNumOptionsArray.size() > 0) {
                for (int index = 0; index < rewardNumOptionsArray.size(); index++) {
                    JSONObject option = rewardNumOptionsArray.getJSONObject(index);
                    // Built the same way as the people options, with the same selected-flag rule.
                    ValueLabelBean labelBean = new ValueLabelBean(option.getString("label"), option.getString("value"), "", 1 == option.getIntValue("selected"));
                    if (labelBean.isCheck()) {
                        // Again, the last selected option wins.
                        setRewardNumParamValue(labelBean.getValue());
                    }
                    rewardNumOptions.add(labelBean);
                }
            }
        }
    }

    public ImageBean getAlertTip() {
        return alertTip;
    }

    public void setAlertTip(ImageBean alertTip) {
        this.alertTip = alertTip;
    }

    public List<ValueLabelBean> getPeopleNumOptions() {
        return peopleNumOptions;
    }

    public void setPeopleNumOptions(List<ValueLabelBean> peopleNumOptions) {
        this.peopleNumOptions = peopleNumOptions;
    }

    public List<ValueLabelBean> getRewardNumOptions() {
        return rewardNumOptions;
    }

    public void setRewardNumOptions(List<ValueLabelBean> rewardNumOptions) {
        this.rewardNumOptions = rewardNumOptions;
    }

    public String getRewardTip() {
        return rewardTip;
    }

    public void setRewardTip(String rewardTip) {
        this.rewardTip = rewardTip;
    }

    public String getTotalBoneNum() {
        return totalBoneNum;
    }

    public void setTotalBoneNum(String totalBoneNum) {
        this.totalBoneNum = totalBoneNum;
    }

    public String getPeopleNumParamValue() {
        return peopleNumParamValue;
    }

    public void setPeopleNumParamValue(String peopleNumParamValue) {
        this.peopleNumParamValue = peopleNumParamValue;
    }

    public String getRewardNumParamValue() {
        return rewardNumParamValue;
    }

    public void setRewardNumParamValue(String rewardNumParamValue) {
        this.rewardNumParamValue = rewardNumParamValue;
    }

    public boolean isPost() {
        // No selected people option leaves this null, and the section fails.
        if (TextUtils.isEmpty(peopleNumParamValue)) {
            return false;
        }
        // The same applies to the reward per person.
        if (TextUtils.isEmpty(rewardNumParamValue)) {
            return false;
        }
        //校验合法性
        return checkNum();
    }

    public boolean checkNum() {
        // Example: 10 people at a reward of 5 gives 50, which passes against a total of 100 and
        // fails against 40. A null or non-numeric value makes parseFloat throw.
        return Float.parseFloat(peopleNumParamValue) * Float.parseFloat(rewardNumParamValue) <= Float.parseFloat(totalBoneNum);
    }
}
