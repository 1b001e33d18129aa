/*
 * Holds a count and a jump target read from the "sms_object" part of the reminder payload.
 * RemindBean creates it and exposes it through getSmsObject.
 */
package com.allavio.bone.publish.ui.widget.dialog.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class SmsBean {
    private String sumNum;
    private EpetTargetBean target;

    public SmsBean() {
    }

    public SmsBean(JSONObject json) {
        // A null json leaves sumNum and target both null.
        if (json == null) {
            return;
        }
        parse(json);
    }

    public void parse(JSONObject json) {
        final String sumNum = json.getString("sum_num");
        setSumNum(sumNum);

        // A new target is always created and stored, even when the "target" key is missing.
        final EpetTargetBean target = new EpetTargetBean();
        target.parse(json.getJSONObject("target"));
        setTarget(target);
    }

    public void setSumNum(String sumNum) {
        this.sumNum = sumNum;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getSumNum() {
        return sumNum;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
