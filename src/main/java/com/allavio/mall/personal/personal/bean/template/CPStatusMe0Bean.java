/*
 * Status bean for cp_status_me_0, holding a jump target and a show-setting flag read from JSON by
 * parse.
 */
package com.allavio.mall.personal.personal.bean.template;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CPStatusMe0Bean implements ICPStatusBean {
    @Override
    public String getStatusName() {
        return ICPStatusBean.CP_STATUS_ME_0;
    }
    //target

    public EpetTargetBean target;

    //show_setting
    public boolean showSetting = false;

    @Override
    public void parse(String byActivity, JSONObject jsonObject) {
        // The target is replaced on every parse, while showSetting changes only when
        // "show_setting" is present and otherwise keeps false or its previous value.
        target = new EpetTargetBean(jsonObject.getJSONObject("target"));
        if (jsonObject.containsKey("show_setting")) {
            showSetting = jsonObject.getBooleanValue("show_setting");
        }
    }
}
