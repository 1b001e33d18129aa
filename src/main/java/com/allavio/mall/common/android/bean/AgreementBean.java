/*
 * Holds an agreement's display name and its navigation target, both read from a fastjson
 * JSONObject; the constructor delegates to parse, so building and re-parsing share one path.
 */
package com.allavio.mall.common.android.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class AgreementBean {

    private String agreementName;

    private EpetTargetBean target;

    public AgreementBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        setAgreementName(jsonObject.getString("agreement_name"));

        //target
        EpetTargetBean targetBean = new EpetTargetBean();
        targetBean.parse(jsonObject.getJSONObject("target"));
        setTarget(targetBean);
    }


    public String getAgreementName() {
        return agreementName;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }
}
