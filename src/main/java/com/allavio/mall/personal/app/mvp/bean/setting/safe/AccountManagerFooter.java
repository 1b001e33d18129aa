package com.allavio.mall.personal.app.mvp.bean.setting.safe;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * Footer of the account-safety page (delete account): its target, built from a JSON object by parse.
 */
public class AccountManagerFooter {
    private EpetTargetBean target;

    public void parse(JSONObject data) {
        if (data != null) {
            setTarget(new EpetTargetBean(data.getJSONObject("target")));
        }
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
