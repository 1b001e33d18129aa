/*
 * Status bean for ta0: it reports CP_STATUS_TA_0 and carries no data, and parse ignores its
 * arguments.
 */
package com.allavio.pet.life.cp_home.bean.template;

import com.alibaba.fastjson.JSONObject;

public class CPStatusTa0Bean implements ICPStatusBean {
    @Override
    public String getStatusName() {
        return ICPStatusBean.CP_STATUS_TA_0;
    }

    @Override
    public void parse(String status, JSONObject data) {
    }
}
