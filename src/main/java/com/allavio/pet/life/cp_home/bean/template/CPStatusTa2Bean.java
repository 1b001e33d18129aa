/*
 * Status bean for ta2 that wraps a CPStatus2Data. Parse ignores status. Only non-null data sets
 * isParseData and fills the wrapped data.
 */
package com.allavio.pet.life.cp_home.bean.template;

import com.alibaba.fastjson.JSONObject;

public class CPStatusTa2Bean implements ICPStatusBean {
    /**
     * Stays false until a parse with non-null data, and nothing here resets it.
     */
    public boolean isParseData = false;
    public final CPStatus2Data cpStatus2Data;

    public CPStatusTa2Bean(){
        this.cpStatus2Data = new CPStatus2Data();
    }
    @Override
    public void parse(String status, JSONObject data) {
        if( data != null){
            isParseData = true;
            cpStatus2Data.parse(data);
        }
    }

    @Override
    public String getStatusName() {
        return ICPStatusBean.CP_STATUS_TA_2;
    }
}
