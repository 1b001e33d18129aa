/*
 * Status bean for me3: it reports CP_STATUS_ME_3 and hands the data to its CPStatus3Data, ignoring
 * the status argument. Null data leaves it unchanged.
 */
package com.allavio.pet.life.cp_home.bean.template;

import com.alibaba.fastjson.JSONObject;

public class CPStatusMe3Bean implements ICPStatusBean {
    public final CPStatus3Data meetBean;

    public CPStatusMe3Bean(){
        this.meetBean = new CPStatus3Data();
    }

    @Override
    public void parse(String status, JSONObject data) {
        this.meetBean.parse(data);
    }

    @Override
    public String getStatusName() {
        return ICPStatusBean.CP_STATUS_ME_3;
    }
}
