/*
 * Status bean for cp_status_ta_0 that carries no data; parse reads nothing from the JSON.
 */
package com.allavio.mall.personal.personal.bean.template;

import com.alibaba.fastjson.JSONObject;

public class CPStatusTa0Bean implements ICPStatusBean {
    @Override
    public String getStatusName() {
        return ICPStatusBean.CP_STATUS_TA_0;
    }

    @Override
    public void parse(String byActivity, JSONObject jsonObject) {

    }
}
