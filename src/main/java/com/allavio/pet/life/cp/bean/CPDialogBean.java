/*
 * Holds a dialog's title, raw JSON content array and reward data through plain getters and
 * setters, with no parsing or defaults, so each field stays null until it is set.
 */
package com.allavio.pet.life.cp.bean;

import com.alibaba.fastjson.JSONArray;
import com.allavio.mall.common.android.bean.RewardData;

public class CPDialogBean {

    private String title;
    /**
     * Content is kept as an unparsed fastjson array, and callers read its elements themselves.
     */
    private JSONArray content;
    private RewardData reward_data;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(JSONArray content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public JSONArray getContent() {
        return content;
    }

    public RewardData getReward_data() {
        return reward_data;
    }

    public void setReward_data(RewardData reward_data) {
        this.reward_data = reward_data;
    }
}
