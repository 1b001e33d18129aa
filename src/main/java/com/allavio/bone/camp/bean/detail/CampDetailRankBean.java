/*
 * Holds one rank entry read from a JSON object. The constructor calls parse, which copies the
 * "rank_number" string and wraps the "rank_target" object in a new EpetTargetBean.
 */
package com.allavio.bone.camp.bean.detail;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CampDetailRankBean {
    private String rankNumber;
    private EpetTargetBean target;

    public CampDetailRankBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    /**
     * Calling this again overwrites both fields. A null jsonObject throws NullPointerException on
     * the first read.
     */
    public void parse(JSONObject jsonObject){
        setRankNumber(jsonObject.getString("rank_number"));
        setTarget(new EpetTargetBean(jsonObject.getJSONObject("rank_target")));
    }

    public void setRankNumber(String rankNumber) {
        this.rankNumber = rankNumber;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getRankNumber() {
        return rankNumber;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
