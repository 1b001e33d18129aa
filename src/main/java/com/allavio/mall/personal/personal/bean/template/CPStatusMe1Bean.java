/*
 * Status bean for cp_status_me_1 that holds only a jump target. parse sets the target only when
 * "target" is present, so without that key it stays null or keeps the earlier target.
 */
package com.allavio.mall.personal.personal.bean.template;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CPStatusMe1Bean implements ICPStatusBean {
    @Override
    public String getStatusName() {
        return ICPStatusBean.CP_STATUS_ME_1;
    }
    //target

    public EpetTargetBean target;

    @Override
    public void parse(String byActivity, JSONObject jsonObject) {
        if (jsonObject.containsKey("target")) {
            setTarget(new EpetTargetBean(jsonObject.getJSONObject("target")));
        }
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
