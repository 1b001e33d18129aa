/*
 * Status bean for me0: it reports CP_STATUS_ME_0 and hands the data to its CPStatus3Data, ignoring
 * the status argument. Null data leaves it unchanged.
 */
package com.allavio.pet.life.cp_home.bean.template;

import com.alibaba.fastjson.JSONObject;

public class CPStatusMe0Bean implements ICPStatusBean {
    public final CPStatus3Data meetBean;

    public CPStatusMe0Bean(){
        this.meetBean = new CPStatus3Data();
    }

    @Override
    public void parse(String status, JSONObject data) {
        this.meetBean.parse(data);
    }

    @Override
    public String getStatusName() {
        return ICPStatusBean.CP_STATUS_ME_0;
    }
}
