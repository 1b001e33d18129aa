/*
 * Holds the CP home hourglass summary: a count, a CP value, the avatar of each of the two members,
 * and a tip target. parse fills it from one JSON object and may be called again on the same
 * instance.
 */
package com.allavio.pet.life.cp.bean.shourglass;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * CP首页，沙漏数据bean
 */
public class CPTimeHourglassBean extends BaseBean {
    private String count;
    private String myMember;
    private String otherMember;
    /**
     * Created up front so that parse can fill it in place; setTipTarget swaps in another instance.
     */
    private EpetTargetBean tipTarget = new EpetTargetBean();
    private String cpValue;

    public void parse(JSONObject jsonObject) {
        // A null object is ignored, so every field keeps its previous value.
        if (null == jsonObject) {
            return;
        }
        setCount(jsonObject.getString("count"));
        setCpValue(jsonObject.getString("cp_value"));
        // Only the avatar is taken from each member object. When my_member or other_member is
        // absent, the matching field is left as it was rather than cleared.
        if (null != jsonObject.getJSONObject("my_member")) {
            this.myMember = jsonObject.getJSONObject("my_member").getString("avatar");
        }
        if (null != jsonObject.getJSONObject("other_member")) {
            this.otherMember = jsonObject.getJSONObject("other_member").getString("avatar");
        }
        tipTarget.parse(jsonObject.getJSONObject("tip_target"));
    }

    public String getCpValue() {
        return cpValue;
    }

    public void setCpValue(String cpValue) {
        this.cpValue = cpValue;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getMyMember() {
        return myMember;
    }

    public void setMyMember(String myMember) {
        this.myMember = myMember;
    }

    public String getOtherMember() {
        return otherMember;
    }

    public void setOtherMember(String otherMember) {
        this.otherMember = otherMember;
    }

    public EpetTargetBean getTipTarget() {
        return tipTarget;
    }

    public void setTipTarget(EpetTargetBean tipTarget) {
        this.tipTarget = tipTarget;
    }
}
