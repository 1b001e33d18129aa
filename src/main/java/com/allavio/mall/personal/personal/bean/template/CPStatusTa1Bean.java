/*
 * Status bean for cp_status_ta_1, set by parse, holding a match degree, whether matching is
 * allowed, the reason it is not, and a jump target. The fields are public and also have getters
 * and setters, so both ways reach the same values.
 */
package com.allavio.mall.personal.personal.bean.template;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CPStatusTa1Bean implements ICPStatusBean {
    @Override
    public String getStatusName() {
        return ICPStatusBean.CP_STATUS_TA_1;
    }

    //match_degree	string	匹配度	0.8
    public String matchDegree;
    //can_match	    boolean	是否能配对	true
    public boolean canMatch;
    //cannot_match_reason	string	不可配对原因(可选，为空代表可配对)
    public String cannotMatchReason;
    //target	Target	跳转地址
    public EpetTargetBean targetBean;

    @Override
    public void parse(String byActivity, JSONObject jsonObject) {
        // Each parse overwrites matchDegree, canMatch and cannotMatchReason, and a missing key
        // gives null or false; the target changes only when "target" is present.
        setMatchDegree(jsonObject.getString("match_degree"));
        setCanMatch(jsonObject.getBooleanValue("can_match"));
        setCannotMatchReason(jsonObject.getString("cannot_match_reason"));
        if (jsonObject.containsKey("target")) {
            setTargetBean(new EpetTargetBean(jsonObject.getJSONObject("target")));
        }
    }

    public void setMatchDegree(String matchDegree) {
        this.matchDegree = matchDegree;
    }

    public void setCanMatch(boolean canMatch) {
        this.canMatch = canMatch;
    }

    public void setCannotMatchReason(String cannotMatchReason) {
        this.cannotMatchReason = cannotMatchReason;
    }

    public void setTargetBean(EpetTargetBean targetBean) {
        this.targetBean = targetBean;
    }

    public String getMatchDegree() {
        return matchDegree;
    }

    public boolean isCanMatch() {
        return canMatch;
    }

    public String getCannotMatchReason() {
        return cannotMatchReason;
    }

    public EpetTargetBean getTargetBean() {
        return targetBean;
    }
}
