/*
 * Status bean for the empty case: it reports CP_STATUS_EMPTY and ignores both arguments to parse.
 */
package com.allavio.pet.life.cp_home.bean.template;

import com.alibaba.fastjson.JSONObject;

/**
 * 空数据时的bean
 */
public class CPStatusEmptyBean implements ICPStatusBean {

    @Override
    public String getStatusName() {
        return ICPStatusBean.CP_STATUS_EMPTY;
    }

    @Override
    public void parse(String status, JSONObject data) {
    }
}
