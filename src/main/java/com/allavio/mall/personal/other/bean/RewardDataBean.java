/*
 * Holds the two reward picture strings and the raw target object from a sign reward response.
 * SignRewardBean builds one from reward_data, or uses the empty constructor when that key is
 * absent, in which case every getter returns null.
 */
package com.allavio.mall.personal.other.bean;

import com.alibaba.fastjson.JSONObject;

public class RewardDataBean {
    public RewardDataBean() {}

    public RewardDataBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        setRewardProcessPic(jsonObject.getString("reward_process_pic"));
        setRewardPic(jsonObject.getString("reward_pic"));
        setTarget(jsonObject.getJSONObject("target"));
    }

    private String rewardProcessPic;
    private String rewardPic;
    /**
     * Kept as an unparsed JSONObject, unlike SignBean, which wraps its target in an
     * EpetTargetBean.
     */
    private JSONObject target;

    public void setRewardProcessPic(String rewardProcessPic) {
        this.rewardProcessPic = rewardProcessPic;
    }

    public void setRewardPic(String rewardPic) {
        this.rewardPic = rewardPic;
    }

    public String getRewardProcessPic() {
        return rewardProcessPic;
    }

    public String getRewardPic() {
        return rewardPic;
    }

    public JSONObject getTarget() {
        return target;
    }

    public void setTarget(JSONObject target) {
        this.target = target;
    }
}
